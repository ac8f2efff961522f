/*
 * Turns the SQL commands produced by a script parser into a lazy, sequential Java Stream. The text
 * overloads wrap their input and delegate until they reach stream(IScriptParser), which gives a
 * private spliterator to StreamSupport. Each command is pulled from the parser only when the
 * stream asks for it, so the parser's position is the state the stream advances.
 */
package oracle.dbtools.syntax.server.common.bridge.scripts;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.IScriptParser;
import oracle.dbtools.raptor.newscriptrunner.ScriptParser;

/**
 * A fairly naive <a href="https://en.wikipedia.org/wiki/Bridge_pattern">Bridge</a> between {@link IScriptParser} and Stream.
 */
public class SqlCommands {

    public static Stream<ISQLCommand> stream(Readable text) {
        final ScriptParser parser = new ScriptParser(ReadableReader.of(text));
        return stream(parser);
    }

    public static Stream<ISQLCommand> stream(CharSequence text) {
        return stream(ReadableReader.of(text));
    }

    public static Stream<ISQLCommand> stream(IScriptParser parser) {
        return StreamSupport.stream(new SqlCommandSpliterator(parser), false);
    }

    private static class SqlCommandSpliterator extends Spliterators.AbstractSpliterator<ISQLCommand> {

        private final IScriptParser parser;

        SqlCommandSpliterator(IScriptParser parser) {
            // Long.MAX_VALUE tells the stream that the size is unknown, because the number of
            // commands is only known after parsing to the end.
            super(Long.MAX_VALUE, IMMUTABLE);
            this.parser = parser;
        }

        @Override
        public boolean tryAdvance(Consumer<? super ISQLCommand> action) {
            try {
                final ISQLCommand command = parser.next();
                // A null from the parser marks the end of the script and ends the stream.
                if (command == null) {
                    return false;
                } else {
                    action.accept(command);
                    return true;
                }
            } catch (IOException e) {
                // tryAdvance cannot throw checked exceptions, so read failures reach the stream's
                // caller as UncheckedIOException.
                throw new UncheckedIOException(e);
            }
        }
    }
}
