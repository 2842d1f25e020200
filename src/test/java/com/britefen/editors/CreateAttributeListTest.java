package com.britefen.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.novell.ldap.LDAPModification;

/** The rules the entry editors build their directory changes and new entries with. */
public class CreateAttributeListTest {

	/** A changed value gives one modification: nothing when equal, DELETE, ADD or REPLACE. */
	@Test
	public void modificationForEachKindOfChange() {
		AdvLdapAttribute mail = new AdvLdapAttribute("mail", "a@example.com", false);
		ArrayList list = new ArrayList();
		CreateAttributeList.createModifyArrayList(list, "a@example.com", "a@example.com", mail);
		CreateAttributeList.createModifyArrayList(list, null, "", mail);
		assertEquals(0, list.size());
		CreateAttributeList.createModifyArrayList(list, "", "a@example.com", mail);
		CreateAttributeList.createModifyArrayList(list, "b@example.com", null, mail);
		CreateAttributeList.createModifyArrayList(list, "c@example.com", "b@example.com", mail);
		int[] ops = new int[list.size()];
		for (int i = 0; i < ops.length; i++) {
			ops[i] = ((LDAPModification) list.get(i)).getOp();
		}
		assertArrayEquals(new int[] { LDAPModification.DELETE, LDAPModification.ADD, LDAPModification.REPLACE }, ops);
		assertEquals("c@example.com", ((LDAPModification) list.get(2)).getAttribute().getStringValue());
	}

	/**
	 * Screen 2's RDN values go into the attributes (an RDN attribute the template lacks is added),
	 * and the first element put in the list tells whether a required attribute is still empty.
	 */
	@Test
	public void rdnValuesAndMissingRequiredAttributes() {
		AdvLdapAttribute[] template = { new AdvLdapAttribute("objectClass", "person", true), new AdvLdapAttribute("cn", "", true),
				new AdvLdapAttribute("sn", "", true) };
		ArrayList missing = new ArrayList();
		AdvLdapAttribute[] rows = CreateAttributeList.getAttributeListWithRdn(new String[] { "cn", "uid", null },
				new String[] { "Carl", "carl", null }, null, template, missing, false, false);
		assertEquals(4, rows.length);
		assertEquals("Carl", rows[1].value);
		assertEquals("uid", rows[3].attribute);
		assertEquals("carl", rows[3].value);
		assertEquals("", template[1].value);
		assertEquals(Boolean.TRUE, missing.get(0));
		missing.clear();
		template[2].value = "Clark";
		CreateAttributeList.getAttributeListWithRdn(new String[] { "cn" }, new String[] { "Carl" }, null, template, missing, false, false);
		assertEquals(Boolean.FALSE, missing.get(0));
	}
}
