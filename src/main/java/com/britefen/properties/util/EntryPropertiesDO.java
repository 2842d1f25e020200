/*
 * Holds eleven String values, with a getter and setter pair for each, and does no parsing,
 * validation or computation. Each setter stores its argument as given, null included, and each
 * getter returns the stored field unchanged, so a field read before it is set is null.
 */
package com.britefen.properties.util;

public class EntryPropertiesDO
{
	/**
	 * The fields are public, so callers can read or write them directly as well as through the
	 * accessors, and both paths see the same value.
	 */
	public String createTimestamp;
	public String creatorsName;
	public String modifyTimestamp;
	public String modifiersName;

	/**
	 * Counts and sizes are kept as Strings, so any conversion to numbers happens outside this
	 * class, and totalNoofAttributes is never computed from the required and optional counts here.
	 */
	public String entrySize;
	public String subentries;
	public String numberOfValues;
	public String url;
	public String noOfRequiredAttributes;
	public String noOfOptionalAttributes;
	public String totalNoofAttributes;

	public String getCreateTimestamp()
	{
		return createTimestamp;
	}
	public void setCreateTimestamp(String createTimestamp)
	{
		this.createTimestamp = createTimestamp;
	}
	public String getCreatorsName()
	{
		return creatorsName;
	}
	public void setCreatorsName(String creatorsName)
	{
		this.creatorsName = creatorsName;
	}
	public String getModifyTimestamp()
	{
		return modifyTimestamp;
	}
	public void setModifyTimestamp(String modifyTimestamp)
	{
		this.modifyTimestamp = modifyTimestamp;
	}
	public String getModifiersName()
	{
		return modifiersName;
	}
	public void setModifiersName(String modifiersName)
	{
		this.modifiersName = modifiersName;
	}
	public String getEntrySize()
	{
		return entrySize;
	}
	public void setEntrySize(String entrySize)
	{
		this.entrySize = entrySize;
	}
	public String getSubentries()
	{
		return subentries;
	}
	public void setSubentries(String subentries)
	{
		this.subentries = subentries;
	}
	public String getNumberOfValues()
	{
		return numberOfValues;
	}
	public void setNumberOfValues(String numberOfValues)
	{
		this.numberOfValues = numberOfValues;
	}
	public String getUrl()
	{
		return url;
	}
	public void setUrl(String url)
	{
		this.url = url;
	}
	public String getNoOfRequiredAttributes()
	{
		return noOfRequiredAttributes;
	}
	public void setNoOfRequiredAttributes(String noOfRequiredAttributes)
	{
		this.noOfRequiredAttributes = noOfRequiredAttributes;
	}
	public String getNoOfOptionalAttributes()
	{
		return noOfOptionalAttributes;
	}
	public void setNoOfOptionalAttributes(String noOfOptionalAttributes)
	{
		this.noOfOptionalAttributes = noOfOptionalAttributes;
	}
	public String getTotalNoofAttributes()
	{
		return totalNoofAttributes;
	}
	public void setTotalNoofAttributes(String totalNoofAttributes)
	{
		this.totalNoofAttributes = totalNoofAttributes;
	}
}
