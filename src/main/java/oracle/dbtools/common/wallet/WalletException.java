/*
 * Checked exception, thrown by Wallet.Builder.set when storing fails, keeping the cause.
 */
package oracle.dbtools.common.wallet;

public class WalletException extends Exception {
    private static final long serialVersionUID = 1L;

    public WalletException(String message, Throwable cause) {
        super(message, cause);
    }
}
