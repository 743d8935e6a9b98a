/*
 * Holds the suspended state of EmailViewModel.sendEvent. On resume it stores the result, sets the
 * sign bit of label, and re-enters sendEvent with a null argument and itself.
 */
package app.verification;

public final class EmailVerificationContinuation extends ng.c_2 {
    public EmailViewModel payload;
    public Object result;
    public int label;
    public final EmailViewModel viewModel;

    public EmailVerificationContinuation(EmailViewModel viewModel, ng.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmailViewModel.sendEvent(this.viewModel, null, this);
    }
}
