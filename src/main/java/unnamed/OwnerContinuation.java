/*
 * Continuation for a suspended UserProfileViewModel.loadPosts call. On resume it stores the
 * result, sets label's sign bit and calls loadPosts again with itself.
 */
package unnamed;

public final class OwnerContinuation extends SuspendContinuation {
	public final UserProfileViewModel owner;
	public Object result;
	public boolean started;
	public int label;

	public OwnerContinuation(UserProfileViewModel viewModel, SuspendContinuation continuation) {
		super(continuation);
		owner = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return this.owner.loadPosts(0, 0, false, this);
	}
}
