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
  AdvLdapBrowserSchemaValueEditingSupport(AdvLdapBrowser browser, TableViewer viewer)
  {
    super(viewer);
  }
  
  @Override
  protected Object getValue(Object element)
  {
    SchemaAttribute schemaAttribute = (SchemaAttribute)element;
    return schemaAttribute.value;
  }
  
  @Override
  protected void doSetValue(Object element, Object value) {}
}
