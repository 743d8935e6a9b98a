/*
 * RuntimeException whose mode 1 skips stack traces. In that mode fillInStackTrace returns without
 * capturing anything, and the constructor clears the trace captured earlier by the super
 * constructor. Any other mode behaves like a normal exception.
 */
package app.json;

@SuppressWarnings("serial")
public final class StacklessRuntimeException extends RuntimeException {
    
    public final int mode;
    
    public StacklessRuntimeException(String message, int mode) {
        super(message);
        this.mode = mode;
        if (mode == 1) {
            // The super constructor filled in a trace before mode was set.
            setStackTrace(new StackTraceElement[0]);
        }
    }
    
    @Override
    public Throwable fillInStackTrace() {
        switch (mode) {
		case 1:
			synchronized (this) {}
			return this;
		default:
			return super.fillInStackTrace();
		}
    }
}
