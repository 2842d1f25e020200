package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.dos.SQLQueryDO;
import java.util.ArrayList;

public class ReadWriteFileSingleton {

    /**
     * Returns the attribute name in the case the current browser's schema gives it.
     */
    public static String getCorrectSyntax(String attribute){
        return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase(attribute);
    }
     
    /**
     * Adds the standard created, modified and attribute presence queries for one category.
     */
    public static void addToList(String category, String whereClause,ArrayList queryList,String queryPreFix,boolean runReport,String connectionName,String attributeList){
         // Every query gets this same literal as its second part.
         String queryPartTwo="QuerySecondPart";
         
         // The report name is queryPreFix plus this suffix. For example, a prefix of "Users" gives
         // "Users Created Today".
         String queryNameEnd=" Created Today";
         // The attribute list is registered under the same report name that the next query carries
         // as its last argument, so the two strings must stay identical.
         setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // Today is bounded on both sides by the current day's start and end. The rolling windows
         // below set only a lower bound.
         queryList.add(new SQLQueryDO(category, "Created", "Today", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created Yesterday";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // Yesterday shifts both day boundaries back by one day, giving the whole previous day
         // rather than the last 24 hours.
         queryList.add(new SQLQueryDO(category, "Created", "Yesterday", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 7 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // Only a lower bound is set, so anything with a later createTimestamp, including today,
         // is matched.
         queryList.add(new SQLQueryDO(category, "Created", "Last 7 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -7 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 30 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 30 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -30 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 60 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 60 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -60 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 90 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 90 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -90 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created between..";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // GeneralizedTimeStampFrom$ and GeneralizedTimeStampTo$ stay as literal tokens in the
         // where text. Both bounds are inclusive.
         queryList.add(new SQLQueryDO(category, "Created", "Between ....", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= GeneralizedTimeStampFrom$ and createTimestamp <= GeneralizedTimeStampTo$ subtreescope", queryPreFix+queryNameEnd));
         
          queryNameEnd=" Modified Today";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // This block repeats the created block on modifyTimestamp, with the same periods in the
         // same order.
         queryList.add(new SQLQueryDO(category, "Modified", "Today", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified Yesterday";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Yesterday", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 7 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 7 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -7 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 30 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 30 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -30 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 60 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 60 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -60 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 90 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 90 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -90 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified between..";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Between ....", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp >= GeneralizedTimeStampFrom$ and modifyTimestamp <= GeneralizedTimeStampTo$ subtreescope", queryPreFix+queryNameEnd));
  
         // This suffix has no leading space, unlike the others, so it joins directly onto
         // queryPreFix.
         queryNameEnd="Attribute not Present";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // attributeNull$ and attributeNotNull$ stay as literal tokens in the where text.
         queryList.add(new SQLQueryDO(category, "Attribute", "Is Null or not Present", "Select ", queryPartTwo, " from ", "where "+whereClause+"attributeNull$ is null subtreescope", queryPreFix+queryNameEnd));
         queryNameEnd=" Attribute is Present";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Attribute", "Is Not Null or Present", "Select ", queryPartTwo, " from ", "where "+whereClause+"attributeNotNull$ is not null subtreescope", queryPreFix+queryNameEnd));
         
    }

}
