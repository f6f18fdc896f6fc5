package com.teldatro.mimida.circle;

/**
 * The circle's second tab: the user's own posts.
 */
public class MyFragment extends RecommendFragment {
    @Override
    protected String method() {
        return "showUserAllDynamics";
    }
}
