/*
 * Implements ViewBinder for AddFriendActivity by creating an AddFriendActivity_ViewBinding, whose
 * Unbinder undoes its view and click bindings.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendActivity_ViewBinder implements ViewBinder<AddFriendActivity> {
	@Override
	public Unbinder bind(Finder finder, AddFriendActivity target, Object source) {
		return new AddFriendActivity_ViewBinding<>(target, finder, source);
	}
}
