/*
 * Tests that SqlCommands turns a script, given as text, a Reader or a Readable, into a stream with
 * one command per SQL statement or PL/SQL block, without terminators or leading comments.
 */
package oracle.dbtools.syntax.server.common.bridge.scripts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;

class SqlCommandsTest {

    private static List<String> sql(Stream<ISQLCommand> commands) {
        return commands.map(ISQLCommand::getSql).collect(Collectors.toList());
    }

    @Test
    void streamsOneCommandPerStatementOrBlock() {
        String script = "select 1 from dual;\nbegin\n  null;\nend;\n/\n-- done\nupdate t set a = 'x;y';";
        List<String> expected = List.of("select 1 from dual", "begin\n  null;\nend;", "update t set a = 'x;y'");
        assertEquals(expected, sql(SqlCommands.stream(script)));
        assertEquals(expected, sql(SqlCommands.stream(new StringReader(script))));
        assertEquals(List.of(), sql(SqlCommands.stream("")));

        // This Readable throws if it is read twice, so findFirst shows the stream parses lazily:
        // the first command ends at its ';' before the trailing select is needed.
        boolean[] read = {false};
        Readable once = buffer -> {
            if (read[0]) {
                throw new IOException("read past the first command");
            }
            read[0] = true;
            buffer.put("select 1 from dual;\nselect");
            // 26 is the count of chars put: 19 for the statement with its ';', 1 for the newline
            // and 6 for select.
            return 26;
        };
        assertEquals("select 1 from dual", SqlCommands.stream(once).findFirst().orElseThrow().getSql());
    }

    @Test
    void parserKeepsQuotesCommentsAndBlocksTogether() {
        assertEquals(List.of("select /* ; */ 'it''s;' from \"a;b\"", "select 2 from dual"),
                sql(SqlCommands.stream("/* lead\n; */ select /* ; */ 'it''s;' from \"a;b\"; select 2 from dual;")));
        assertEquals(List.of("CREATE OR REPLACE\nPROCEDURE p IS BEGIN NULL; END;", "Declare x number; begin x := 1; end;"),
                sql(SqlCommands.stream("CREATE OR REPLACE\nPROCEDURE p IS BEGIN NULL; END;\n/\nDeclare x number; begin x := 1; end;")));
        // The '/' line ends the first statement, which has no ';', while the '/' inside the quoted
        // string stays part of the literal.
        assertEquals(List.of("select 1 from dual", "select 'a\n/\n' from dual"),
                sql(SqlCommands.stream("\n\nselect 1 from dual\n/\nselect 'a\n/\n' from dual")));
    }
}
