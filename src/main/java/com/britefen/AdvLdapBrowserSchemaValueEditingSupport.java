package com.britefen;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for schema attribute rows that shows each value but never writes changes back.
 */
class AdvLdapBrowserSchemaValueEditingSupport
  extends AbstractEditingSupportMain
{
  AdvLdapBrowserSchemaValueEditingSupport(AdvLdapBrowser paramAdvLdapBrowser, TableViewer paramTableViewer)
  {
    super(paramTableViewer);
  }
  
  @Override
  protected Object getValue(Object paramObject)
  {
    SchemaAttribute localSchemaAttribute = (SchemaAttribute)paramObject;
    return localSchemaAttribute.value;
  }
  
  @Override
  protected void doSetValue(Object paramObject1, Object paramObject2) {}
}
