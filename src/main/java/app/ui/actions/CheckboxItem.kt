package app.ui.actions

/*
 * 选项
 */
data class CheckboxItem(
    /** 标题 */
    val text: String,
    /** 是否选中 */
    val checked: Boolean = false,
    /** 携带数据（可选，例如 id、对象等） */
    val tag: Any? = null,
)
