package com.bribetec.jdbcLdap.sql.statements;

import com.britefen.AdvLdapMainApp;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.Update;
import com.bribetec.jdbcLdap.sql.SqlStore;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPSearchConstraints;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * What the four statements share: the connection, the parsed statement and the reading of the
 * SQL text (keywords, lists, quoted values and the WHERE clause, which becomes an LDAP filter).
 */
public abstract class JdbcLdapSql {
    JndiLdapConnection jndiConnection;
    SqlStore store;
    String connectionName;

    public LDAPConnection getConnection() {
        return jndiConnection.getConnection();
    }

    public SqlStore getSqlStore() {
        return store;
    }

    /** the given scope (0, 1, 2), else the statement's scope keyword, else the connection's scope */
    public int getSearchScope(int scope) {
        if (scope >= 0 && scope <= 2) return scope;
        if (store.getScope() >= 0) return store.getScope();
        return jndiConnection.getSearchScope();
    }

    /** the connection's search constraints with the result limit and the statement's controls */
    public LDAPSearchConstraints getConstraints(int maxResults) {
        LDAPSearchConstraints cons = getConnection().getSearchConstraints();
        cons.setMaxResults(maxResults);
        String[] oids = store.getControls();
        if (oids != null && oids.length > 0) {
            LDAPControl[] controls = new LDAPControl[oids.length];
            for (int i = 0; i < oids.length; i++)
                controls[i] = new LDAPControl(oids[i], true, null);
            cons.setControls(controls);
        }
        return cons;
    }

    /** the filter to search with: the WHERE clause or every entry */
    public String getFilter() {
        return store.getWhere() == null ? "(objectClass=*)" : store.getWhere();
    }

    void setUp(JndiLdapConnection con, String sql, String connectionName) {
        this.jndiConnection = con;
        this.connectionName = connectionName;
        this.store = new SqlStore(sql);
    }

    static String currentConnectionName() {
        return AdvLdapMainApp.currentAdvLdapBrowser != null ? AdvLdapMainApp.currentAdvLdapBrowser.connectionName : null;
    }

    /**
     * Drops comments and a final semicolon, reads the scope keyword and the ADD LDAPCONTROLS(...)
     * clause into the store, and gives back the statement without them.
     */
    String prepare(String sql) throws SQLException {
        if (sql == null) throw new SQLException("Syntax Error: empty statement");
        StringBuilder sb = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
                sb.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                sb.append(c);
            } else if (c == '-' && sql.startsWith("--", i)) {
                while (i < sql.length() && sql.charAt(i) != '\n') i++;
                sb.append('\n');
            } else if (c == '/' && sql.startsWith("/*", i)) {
                int end = sql.indexOf("*/", i + 2);
                i = end < 0 ? sql.length() : end + 1;
                sb.append(' ');
            } else {
                sb.append(c);
            }
        }
        String s = sb.toString().trim();
        while (s.endsWith(";")) s = s.substring(0, s.length() - 1).trim();
        String[] scopes = {"basescope", "onelevelscope", "subtreescope"};
        for (int i = 0; i < scopes.length; i++) {
            int at = indexOfKeyword(s, scopes[i], 0);
            if (at >= 0) {
                store.setScope(i);
                s = (s.substring(0, at) + " " + s.substring(at + scopes[i].length())).trim();
            }
        }
        int at = indexOfKeyword(s, "add", 0);
        while (at >= 0) {
            String rest = s.substring(at + 3).trim();
            if (rest.toLowerCase().startsWith("ldapcontrols")) {
                String list = rest.substring("ldapcontrols".length()).trim();
                int close = list.indexOf(')');
                if (!list.startsWith("(") || close < 0)
                    throw new SQLException("Syntax Error: ADD LDAPCONTROLS('oid',...) must list the controls in brackets");
                ArrayList oids = new ArrayList();
                String[] parts = list.substring(1, close).split(",");
                for (int i = 0; i < parts.length; i++) {
                    String oid = unquote(parts[i].trim());
                    if (oid.length() > 0) oids.add(oid);
                }
                store.setControls((String[]) oids.toArray(new String[oids.size()]));
                s = (s.substring(0, at) + " " + list.substring(close + 1)).trim();
                break;
            }
            at = indexOfKeyword(s, "add", at + 3);
        }
        return s;
    }

    /**
     * Where the keyword starts as a whole word, outside quotes and brackets, ignoring case; -1
     * when it is not there.
     */
    static int indexOfKeyword(String s, String keyword, int from) {
        char quote = 0;
        int depth = 0;
        int n = keyword.length();
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
                continue;
            }
            if (c == '\'' || c == '"') { quote = c; continue; }
            if (c == '(') { depth++; continue; }
            if (c == ')') { depth--; continue; }
            if (depth <= 0 && s.regionMatches(true, i, keyword, 0, n)
                    && (i == 0 || !isWordChar(s.charAt(i - 1)))
                    && (i + n == s.length() || !isWordChar(s.charAt(i + n))))
                return i;
        }
        return -1;
    }

    static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '-' || c == '=' || c == ';' || c == '.';
    }

    /** splits on the separator where it stands outside quotes and brackets */
    static String[] splitList(String s, char separator) {
        ArrayList parts = new ArrayList();
        char quote = 0;
        int depth = 0;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == separator && depth == 0) {
                parts.add(s.substring(start, i).trim());
                start = i + 1;
            }
        }
        parts.add(s.substring(start).trim());
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * A value as the directory takes it: surrounding quotes removed ('' inside stands for one
     * quote). Base64Encoded('...') values stay as written; they are decoded where they are used.
     */
    static String unquote(String value) {
        value = value.trim();
        if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"')
                && value.charAt(value.length() - 1) == value.charAt(0)) {
            String q = String.valueOf(value.charAt(0));
            return value.substring(1, value.length() - 1).replace(q + q, q);
        }
        return value;
    }

    /** the text after the leading keyword (and an optional second keyword such as FROM or INTO) */
    static String afterKeywords(String s, String first, String second) throws SQLException {
        if (!s.regionMatches(true, 0, first, 0, first.length()))
            throw new SQLException("Syntax Error: statement must start with " + first.toUpperCase());
        String rest = s.substring(first.length()).trim();
        if (second != null && indexOfKeyword(rest, second, 0) == 0)
            rest = rest.substring(second.length()).trim();
        return rest;
    }

    /** the WHERE clause (SQL conditions, or an LDAP filter as is) as an LDAP filter */
    String toFilter(String where) throws SQLException {
        if (where == null || where.trim().length() == 0) return null;
        where = where.trim();
        if (where.startsWith("(&") || where.startsWith("(|") || where.startsWith("(!"))
            return where;
        FilterReader reader = new FilterReader(where, connectionName);
        String filter = reader.readOr();
        reader.skipSpace();
        if (reader.pos < where.length())
            throw new SQLException("Syntax Error in WHERE clause near: " + where.substring(reader.pos));
        return filter;
    }

    /**
     * Reads WHERE conditions: attr = value, !=, <>, >=, <=, >, <, ~=, LIKE 'a%', NOT LIKE,
     * IS NULL, IS NOT NULL, joined with AND, OR, NOT and brackets.
     */
    static class FilterReader {
        String s;
        int pos;
        String connectionName;

        FilterReader(String s, String connectionName) {
            this.s = s;
            this.connectionName = connectionName;
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        boolean keyword(String kw) {
            skipSpace();
            int n = kw.length();
            if (s.regionMatches(true, pos, kw, 0, n) && (pos + n == s.length() || !isWordChar(s.charAt(pos + n)))) {
                pos += n;
                return true;
            }
            return false;
        }

        String readOr() throws SQLException {
            ArrayList parts = new ArrayList();
            parts.add(readAnd());
            while (keyword("or")) parts.add(readAnd());
            return join('|', parts);
        }

        String readAnd() throws SQLException {
            ArrayList parts = new ArrayList();
            parts.add(readFactor());
            while (keyword("and")) parts.add(readFactor());
            return join('&', parts);
        }

        static String join(char op, ArrayList parts) {
            if (parts.size() == 1) return (String) parts.get(0);
            StringBuilder sb = new StringBuilder("(").append(op);
            for (int i = 0; i < parts.size(); i++) sb.append(parts.get(i));
            return sb.append(')').toString();
        }

        String readFactor() throws SQLException {
            if (keyword("not")) return "(!" + readFactor() + ")";
            skipSpace();
            if (pos < s.length() && s.charAt(pos) == '(') {
                pos++;
                String inner = readOr();
                skipSpace();
                if (pos >= s.length() || s.charAt(pos) != ')')
                    throw new SQLException("Syntax Error in WHERE clause: missing ) in " + s);
                pos++;
                return inner;
            }
            return readComparison();
        }

        String readComparison() throws SQLException {
            skipSpace();
            int start = pos;
            while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || "-;._$:".indexOf(s.charAt(pos)) >= 0)) pos++;
            String attr = s.substring(start, pos);
            if (attr.length() == 0)
                throw new SQLException("Syntax Error in WHERE clause: attribute name expected near: " + s.substring(start));
            if (keyword("is")) {
                boolean not = keyword("not");
                if (!keyword("null")) throw new SQLException("Syntax Error in WHERE clause: IS [NOT] NULL expected after " + attr);
                return not ? "(" + attr + "=*)" : "(!(" + attr + "=*))";
            }
            boolean notLike = false;
            String op = null;
            int mark = pos;
            if (keyword("not")) {
                if (keyword("like")) notLike = true;
                else pos = mark;
            }
            if (notLike || keyword("like")) {
                String value = escape(readValue(attr)).replace('%', '*');
                String f = "(" + attr + "=" + value + ")";
                return notLike ? "(!" + f + ")" : f;
            }
            skipSpace();
            String[] ops = {">=", "<=", "<>", "!=", "~=", "=", ">", "<"};
            for (int i = 0; i < ops.length; i++) {
                if (s.startsWith(ops[i], pos)) {
                    op = ops[i];
                    pos += op.length();
                    break;
                }
            }
            if (op == null) throw new SQLException("Syntax Error in WHERE clause: operator expected after " + attr);
            String value = escape(readValue(attr));
            if (op.equals("<>") || op.equals("!=")) return "(!(" + attr + "=" + value + "))";
            if (op.equals(">")) return "(&(" + attr + ">=" + value + ")(!(" + attr + "=" + value + ")))";
            if (op.equals("<")) return "(&(" + attr + "<=" + value + ")(!(" + attr + "=" + value + ")))";
            return "(" + attr + op + value + ")";
        }

        /**
         * A quoted value, or the text up to the next AND / OR or closing bracket. Date keywords
         * (currenttimestamp, currentstartofday, currentendofday) become the attribute's time
         * format.
         */
        String readValue(String attr) throws SQLException {
            skipSpace();
            String value;
            if (pos < s.length() && (s.charAt(pos) == '\'' || s.charAt(pos) == '"')) {
                char q = s.charAt(pos);
                StringBuilder sb = new StringBuilder();
                pos++;
                while (true) {
                    if (pos >= s.length()) throw new SQLException("Syntax Error in WHERE clause: unclosed quote in " + s);
                    char c = s.charAt(pos++);
                    if (c == q) {
                        if (pos < s.length() && s.charAt(pos) == q) { sb.append(q); pos++; continue; }
                        break;
                    }
                    sb.append(c);
                }
                value = sb.toString();
            } else {
                int start = pos;
                int depth = 0;
                while (pos < s.length()) {
                    char c = s.charAt(pos);
                    if (c == '(') depth++;
                    else if (c == ')') { if (depth == 0) break; depth--; }
                    else if (depth == 0 && Character.isWhitespace(c)) {
                        int save = pos;
                        if (keyword("and") || keyword("or")) { pos = save; break; }
                        pos = save;
                    }
                    pos++;
                }
                value = s.substring(start, pos).trim();
            }
            if (value.contains("currenttimestamp") || value.contains("currentstartofday") || value.contains("currentendofday")) {
                Update.checkForTimeStampAttribute(value, attr, connectionName);
                value = Update.replaceWithRandom(attr, value, connectionName);
            }
            return value;
        }

        /** brackets and backslashes written as the filter escapes \28 \29 \5c */
        static String escape(String value) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '(') sb.append("\\28");
                else if (c == ')') sb.append("\\29");
                else if (c == '\\') sb.append("\\5c");
                else sb.append(c);
            }
            return sb.toString();
        }
    }
}
