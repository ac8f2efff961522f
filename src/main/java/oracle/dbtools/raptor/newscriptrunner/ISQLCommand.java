package oracle.dbtools.raptor.newscriptrunner;

/**
 * A command parsed from a script.
 */
public interface ISQLCommand {

    /**
     * @return the command's text, without its terminator.
     */
    String getSql();
}
