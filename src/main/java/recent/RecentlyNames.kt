package recent

/** The pref "RecentlyNames" as JSON: the names of the links added last, newest first. */
data class RecentlyNames(val names: ArrayList<String>)
