package ui.adapters

/**
 * One row of the navigation drawer: title, icon resource and the position it reports.
 */
class NavDrawerItem(val title: String, val icon: Int, val id: Int)
