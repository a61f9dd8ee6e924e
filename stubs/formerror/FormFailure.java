// Stand-in for the consent SDK's FormError: its message.
package formerror;

public final class FormFailure {
    public final String message;

    public FormFailure(String message) {
        this.message = message;
    }
}
