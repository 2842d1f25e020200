package com.britefen.novell;

import com.novell.ldap.LDAPLocalException;
import com.novell.ldap.util.LDIFReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * LDIF reader used by the LDIF import: reads content records and change records from the stream
 * through jldap's LDIFReader, one message per readMessage call.
 */
public class LDIFReaderExtend extends LDIFReader
{
    public LDIFReaderExtend(InputStream in, int version) throws IOException, LDAPLocalException
    {
        super(in, version);
    }
}
