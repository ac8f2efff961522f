package oracle.dbtools.raptor.newscriptrunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Pattern;

/**
 * Splits a script into its commands, reading only as far as the command it returns.
 * <p>
 * A SQL statement ends at a ';' outside quotes and comments, or at a line holding only '/'. A
 * PL/SQL block ends at a line holding only '/', or at the end of the script, and keeps its own
 * ';'. Comments and blank lines before a command are not part of it.
 */
public class ScriptParser implements IScriptParser {

    private static final Pattern PLSQL_BLOCK = Pattern.compile(
            "(DECLARE|BEGIN)\\b|CREATE\\s+(OR\\s+REPLACE\\s+)?(FUNCTION|PROCEDURE|PACKAGE|TRIGGER|TYPE)\\b",
            Pattern.CASE_INSENSITIVE);

    private final BufferedReader reader;
    /**
     * What is left of the current line after the last command, or null when a line must be read.
     */
    private String line;

    public ScriptParser(Reader reader) {
        this.reader = new BufferedReader(reader);
    }

    @Override
    public ISQLCommand next() throws IOException {
        StringBuilder sql = new StringBuilder();
        char quote = 0;
        boolean comment = false;
        while (line != null || (line = reader.readLine()) != null) {
            if (quote == 0 && !comment && line.trim().equals("/")) {
                line = null;
                if (sql.length() > 0) {
                    return command(sql);
                }
                continue;
            }
            int i = 0;
            while (i < line.length()) {
                final int from = i;
                final char c = line.charAt(i);
                // Comments and white space before a command are skipped.
                boolean skipped = true;
                if (comment || line.startsWith("/*", i)) {
                    final int end = line.indexOf("*/", comment ? i : i + 2);
                    comment = end < 0;
                    i = comment ? line.length() : end + 2;
                } else if (line.startsWith("--", i)) {
                    i = line.length();
                } else if (quote != 0 || c == '\'' || c == '"') {
                    if (quote == 0) {
                        quote = c;
                        i++;
                    }
                    final int end = line.indexOf(quote, i);
                    quote = end < 0 ? quote : 0;
                    i = end < 0 ? line.length() : end + 1;
                    skipped = false;
                } else if (c == ';' && !PLSQL_BLOCK.matcher(sql).lookingAt()) {
                    line = line.substring(i + 1);
                    return command(sql);
                } else {
                    i++;
                    skipped = Character.isWhitespace(c);
                }
                if (sql.length() > 0 || !skipped) {
                    sql.append(line, from, i);
                }
            }
            if (sql.length() > 0) {
                sql.append('\n');
            }
            line = null;
        }
        return sql.length() > 0 ? command(sql) : null;
    }

    private static ISQLCommand command(StringBuilder sql) {
        final String text = sql.toString().trim();
        return () -> text;
    }
}
