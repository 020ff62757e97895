package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.actions.CheckboxItem
import com.ytkj.ytkjbrowser.R

/** The traces that can be cleared, each tagged with the id of what it clears. */
fun clearTraceItems(): List<CheckboxItem> = listOf(
    CheckboxItem("浏览历史", tag = R.id.action_clear_history),
    CheckboxItem("网页缓存", tag = R.id.action_clear_storage),
    CheckboxItem("账号密码", tag = R.id.action_clear_account),
    CheckboxItem("Cookie", tag = R.id.action_clear_cookie),
    CheckboxItem("表单数据", tag = R.id.action_clear_form),
    CheckboxItem("位置权限", tag = R.id.action_clear_geo_permission),
)

/** One checkbox a row; ticking a row adds its item to selected, unticking removes it. */
fun checkboxList(context: Context, items: List<CheckboxItem>, selected: MutableList<CheckboxItem>): LinearLayout =
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        items.forEach { item ->
            addView(AppCompatCheckBox(context).apply {
                text = item.text
                isChecked = item.checked
                if (item.checked) selected.add(item)
                setOnCheckedChangeListener { _, checked -> if (checked) selected.add(item) else selected.remove(item) }
            })
        }
    }
