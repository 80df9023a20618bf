/*
 * These are the four actions the member screen can raise: select member, close, retry and edit.
 * Each has one shared INSTANCE, and these are the values MemberScreen's performAction callback
 * receives.
 */
package app.member.detail;

import mvi.Action;

public abstract class MemberAction implements Action
{
	public static final class SelectMemberAction extends MemberAction
	{
		public static final SelectMemberAction INSTANCE = new SelectMemberAction();
	}
	
	public static final class CloseAction extends MemberAction
	{
		public static final CloseAction INSTANCE = new CloseAction();
	}

	public static final class RetryAction extends MemberAction
	{
		public static final RetryAction INSTANCE = new RetryAction();
	}

	public static final class EditAction extends MemberAction
	{
		public static final EditAction INSTANCE = new EditAction();
	}
}
