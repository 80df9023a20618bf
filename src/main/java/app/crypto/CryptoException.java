package app.crypto;

/**
 * <p>
 * Exception which represents an error occurring during either the encryption or decryption
 * process.
 * </p>
 */
public final class CryptoException extends Exception {
	public final String message;
	/**
	 * Default constructor for the {@link CryptoException} class.
	 *
	 */
    public CryptoException() {
        super((String)null);
        this.message = null;
    }

    // --- ACCESSORS ---

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return message;
    }
}
