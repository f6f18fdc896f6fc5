/*
 * Wires AddFriendActivity's bound fields to views found by id in the source and routes clicks from
 * seven of them to the activity's onClick. The constructor looks up each view, casts it to the
 * field's type and stores it. Views with click handlers are also kept in private fields. unbind
 * reverses this once: it nulls the target's fields, removes those click listeners and drops the
 * target, so a second call throws.
 */
package com.teldatro.mimida.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
	 */
	protected T target;

	/**
	 * Clickable views are kept here so that unbind can detach their listeners after the target
	 * fields are cleared.
	 */
	private View goBackView;
	private View friendSearchviewView;
	private View friendAddPeopleContactsView;
	private View friendAddPeopleQqView;
	private View friendAddPeopleWechatView;
	private View friendAddPeopleFaceView;
	private View friendAddPeopleTwifView;

	public AddFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws with the given description if the id is missing or the
		// view has another type.
		target.barImage = finder.findRequiredViewAsType(source, R.id.bar_image, "field 'barImage'", ImageView.class);
		// Views with a click method are fetched untyped first, so the same instance can be cast
		// for the field and kept for unbind.
		view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
		target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
		goBackView = view;
		// DebouncingOnClickListener drops a click that follows an accepted one too closely, before
		// the activity's onClick sees it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.barTitle = finder.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
		target.daoHang = finder.findRequiredViewAsType(source, R.id.dao_hang, "field 'daoHang'", ImageView.class);
		view = finder.findRequiredView(source, R.id.friend_searchview, "field 'friendSearchview' and method 'onClick'");
		target.friendSearchview = finder.castView(view, R.id.friend_searchview, "field 'friendSearchview'", SearchView.class);
		friendSearchviewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.friendAddPeopleFriends = finder.findRequiredViewAsType(source, R.id.friend_add_people_friends, "field 'friendAddPeopleFriends'", TextView.class);
		view = finder.findRequiredView(source, R.id.friend_add_people_contacts, "field 'friendAddPeopleContacts' and method 'onClick'");
		target.friendAddPeopleContacts = finder.castView(view, R.id.friend_add_people_contacts, "field 'friendAddPeopleContacts'", TextView.class);
		friendAddPeopleContactsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.friend_add_people_qq, "field 'friendAddPeopleQq' and method 'onClick'");
		target.friendAddPeopleQq = finder.castView(view, R.id.friend_add_people_qq, "field 'friendAddPeopleQq'", TextView.class);
		friendAddPeopleQqView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.friend_add_people_wechat, "field 'friendAddPeopleWechat' and method 'onClick'");
		target.friendAddPeopleWechat = finder.castView(view, R.id.friend_add_people_wechat, "field 'friendAddPeopleWechat'", TextView.class);
		friendAddPeopleWechatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.activityAddFriend = finder.findRequiredViewAsType(source, R.id.activity_add_friend, "field 'activityAddFriend'", LinearLayout.class);
		view = finder.findRequiredView(source, R.id.friend_add_people_face, "field 'friend_add_people_face' and method 'onClick'");
		target.friend_add_people_face = finder.castView(view, R.id.friend_add_people_face, "field 'friend_add_people_face'", TextView.class);
		friendAddPeopleFaceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.friend_add_people_twif, "field 'friend_add_people_twif' and method 'onClick'");
		target.friend_add_people_twif = finder.castView(view, R.id.friend_add_people_twif, "field 'friend_add_people_twif'", TextView.class);
		friendAddPeopleTwifView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.add_friend_listview = finder.findRequiredViewAsType(source, R.id.add_friend_listview, "field 'add_friend_listview'", ListView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call fails here because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.barImage = null;
		target.goBack = null;
		target.barTitle = null;
		target.daoHang = null;
		target.friendSearchview = null;
		target.friendAddPeopleFriends = null;
		target.friendAddPeopleContacts = null;
		target.friendAddPeopleQq = null;
		target.friendAddPeopleWechat = null;
		target.activityAddFriend = null;
		target.friend_add_people_face = null;
		target.friend_add_people_twif = null;
		target.add_friend_listview = null;

		// Removing the listeners stops the views from holding the activity through the click
		// callbacks, which capture target.
		goBackView.setOnClickListener(null);
		goBackView = null;
		friendSearchviewView.setOnClickListener(null);
		friendSearchviewView = null;
		friendAddPeopleContactsView.setOnClickListener(null);
		friendAddPeopleContactsView = null;
		friendAddPeopleQqView.setOnClickListener(null);
		friendAddPeopleQqView = null;
		friendAddPeopleWechatView.setOnClickListener(null);
		friendAddPeopleWechatView = null;
		friendAddPeopleFaceView.setOnClickListener(null);
		friendAddPeopleFaceView = null;
		friendAddPeopleTwifView.setOnClickListener(null);
		friendAddPeopleTwifView = null;

		this.target = null;
	}
}
