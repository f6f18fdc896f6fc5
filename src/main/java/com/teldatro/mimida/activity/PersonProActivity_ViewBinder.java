/*
 * Adapts PersonProActivity to ButterKnife's ViewBinder interface; bind builds a
 * PersonProActivity_ViewBinding, which wires the views immediately and is returned as the
 * Unbinder.
 */
package com.teldatro.mimida.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonProActivity_ViewBinder implements ViewBinder<PersonProActivity> {
  @Override public Unbinder bind(Finder finder, PersonProActivity target, Object source) {
    return new PersonProActivity_ViewBinding<>(target, finder, source);
  }
}
