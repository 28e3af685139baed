package com.dravolin.ibuzz.quizz.adapter;

/**
 * GroupListActivity declares a field of this type but never assigns or uses it; its list is drawn
 * by QuizzGroupListAdapter.
 */
public class QuizzGroupsAdapter {
}
