package oracle.dbtools.raptor.newscriptrunner;

import java.io.IOException;

/**
 * Parses a script into its commands, one at a time.
 */
public interface IScriptParser {

    /**
     * @return the next command, or null at the end of the script.
     */
    ISQLCommand next() throws IOException;
}
