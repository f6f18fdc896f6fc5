package com.teldatro.mimida.fragment;

import android.support.v4.app.Fragment;

/**
 * The emoji keyboard as a fragment of its own; the chat builds its keyboard in place and keeps
 * only a field of this type.
 */
public class EmotionMainFragment extends Fragment {
}
