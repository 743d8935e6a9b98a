/*
 * Holds the suspended state of EmailVerificationViewModel2.submitInput. On resume it stores the
 * result, sets the sign bit of label, and re-enters submitInput with a null argument and itself.
 */
package app.verification;

public final class CodeVerificationContinuation extends ng.c_2 {
    public EmailVerificationViewModel2 payload;
    public Object result;
    public int label;
    public final EmailVerificationViewModel2 viewModel;

    public CodeVerificationContinuation(EmailVerificationViewModel2 viewModel, ng.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmailVerificationViewModel2.submitInput(this.viewModel, null, this);
    }
}
