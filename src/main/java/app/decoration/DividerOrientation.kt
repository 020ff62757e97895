package app.decoration

/** Which way a list's dividers run: between rows, between columns, or both (a grid). */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
