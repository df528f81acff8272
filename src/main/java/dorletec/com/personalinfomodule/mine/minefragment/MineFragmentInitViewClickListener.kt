package dorletec.com.personalinfomodule.mine.minefragment

import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener

/**
 * 描述：不做额外处理的菜单点击回调
 */
class MineFragmentInitViewClickListener : SimpleMenuItemClickListener()
