/*
 * Handles a long press on an entry of the conversation floor list. It picks a right-key identifier
 * for the pressed entry and rebuilds the shared CoreLib.mframeBeanList, which holds the
 * conversation ids and unread counts belonging to that entry. It then wipes the per-session fields
 * kept on CoreLib and on the fragment. Unless the entry falls in an excluded group, it asks
 * RightKeyListNewWork for the right-hand buttons under that identifier, and the callback uses the
 * returned codes to decide whether to call fragment.turntoNextAct and with which button list. The
 * long if/else-if chain is first-match-wins, so an entry that fits two conditions takes only the
 * earlier branch; for example, a metagalaxy entry with code dh_bmxz goes to the dh_bmxz branch and
 * never reaches the metagalaxy one.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import android.view.View

import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.group.adapter.NewConvFloorAdapter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseFrameBean
import com.zenvatra.corelib.bean.FlowRightItemBean
import com.zenvatra.corelib.bean.FriendListBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.secret.CoreConstant

/**
 * Bound to one ConversationListFragment, whose floor list, conversation lists, keyed map of lists
 * and session fields it reads and writes; it keeps no state of its own beyond that reference, so
 * every press starts from whatever the fragment and CoreLib hold at that moment.
 */
class FloorLongClickListener(private val fragment: ConversationListFragment) : NewConvFloorAdapter.onItemLongContentClick {

    override fun onLongContentClick(view: View?, position: Int) {
        // position must be a valid index of fragment.floorResultList or this lookup throws; the
        // code, pcode, id, parentId, orgManageType and sessionType of the entry fetched here steer
        // every branch below and the callback at the end.
        val framBean = fragment.floorResultList[position]
        //权限标识
        var frameId = CoreConstant.RightKeyTypes.duihuaRightjzzz
        //筛选
        val mframeBeanListTemp = ArrayList<BaseFrameBean>()
        // The shared list is emptied before any branch runs, so branches that only choose an
        // identifier (such as dh_zs, dhzl or sf_bdtxl) leave it empty instead of keeping the
        // entries of the previous press.
        CoreLib.mframeBeanList.clear()
        // Both ids are cleared on every press, so only the zx detail and
        // home/office/product/server branches below, which set them from parentId and id, carry a
        // value forward; every other press leaves them as empty strings.
        CoreLib.mapiUserId = ""
        CoreLib.mapiAppId = ""
        // loginUrl is copied from every pressed entry before branching, whatever branch follows
        // and even when no right-key request is sent.
        CoreLib.loginUrl = framBean.loginUrl
        // dh_jzzz gathers two kinds of items: single conversations of the three circle types, then
        // flagged groups from the full group list together with their children.
        if (TextUtils.equals(framBean.code, "dh_jzzz")) {
            //定制(记录众组——记录居住圈)
            //权限标识用--记录众组
            frameId = CoreConstant.RightKeyTypes.duihuaRightjzzz
            // singleConversationList and orgTypeList must be non-null here, since the !! operators
            // throw otherwise. Trace of the filter: a conversation passes only when orgTypeList
            // contains its orgManageType and that type is also orgCircle, manageCircle or
            // tempCircle; the peopleCircle alternative can never meet the second test, so a
            // peopleCircle conversation is always skipped here.
            for (bean in fragment.singleConversationList!!) {
                //首先是众组
                if ((fragment.orgTypeList!!.contains(bean.orgManageType) || TextUtils.equals(bean.orgManageType, "peopleCircle"))//大群
                        //然后是居住圈
                        && (TextUtils.equals(bean.orgManageType, "orgCircle")//组织圈
                                || TextUtils.equals(bean.orgManageType, "manageCircle")//装饰圈
                                || TextUtils.equals(bean.orgManageType, "tempCircle")//临时圈
                                )) {
                    // Only the id and unread count are copied into a fresh BaseFrameBean; no other
                    // field of the conversation is carried into the shared list.
                    val baseFrameBean = BaseFrameBean()
                    baseFrameBean.conversationId = bean.conversationId
                    baseFrameBean.unReadNum = bean.unReadNum
                    mframeBeanListTemp.add(baseFrameBean)
                }
            }
            // A null or empty group list simply adds nothing from this loop, leaving only the
            // single conversations found above.
            if (fragment.allgroupconversationlist != null && fragment.allgroupconversationlist.size > 0) {
                //所有的群
                for (bean in fragment.allgroupconversationlist) {
                    //记录众组群
                    if (fragment.orgTypeList!!.contains(bean.orgManageType)
                            || TextUtils.equals(bean.orgManageType, "peopleCircle")) {
                        // isYes is tested as a substring, so values such as "1" or "11" pass while
                        // "0" or an empty value fails; only groups whose type is in orgTypeList or
                        // is peopleCircle get this far.
                        if (!TextUtils.isEmpty(bean.isYes) && bean.isYes.contains("1")) {
                            val baseFrameBean = BaseFrameBean()
                            baseFrameBean.conversationId = bean.conversationId
                            baseFrameBean.unReadNum = bean.unReadNum
                            // Children are copied the same way, id and unread count only, and
                            // attached as childs; a group with a null or empty childList keeps
                            // whatever childs a new BaseFrameBean starts with.
                            if (bean.childList != null && bean.childList.size > 0) {
                                val childsList = ArrayList<BaseFrameBean>()
                                for (child in bean.childList) {
                                    val bean1 = BaseFrameBean()
                                    bean1.conversationId = child.conversationId
                                    bean1.unReadNum = child.unReadNum
                                    childsList.add(bean1)
                                }
                                baseFrameBean.childs = childsList
                            }
                            mframeBeanListTemp.add(baseFrameBean)
                        }
                    }
                }
            }

            // Entries are collected in the temp list first and appended in one step after the
            // loops, so the shared list keeps the order single conversations first, then groups.
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_jzzzq") || TextUtils.equals(framBean.orgManageType, "orgCircle")) {
            //定制(记录众组——记录居住圈——我的组织圈)

            //权限标识用--记录居住圈
            frameId = CoreConstant.RightKeyTypes.duihuaRightjzzzq
            // The branch is entered either by code dh_jzzzq or by an entry whose own orgManageType
            // is orgCircle; in the second case that entry goes in whole instead of scanning, while
            // the dh_jzzzq code scans for matching conversations.
            if (TextUtils.equals(framBean.orgManageType, "orgCircle")) {
                mframeBeanListTemp.add(framBean)
            } else {
                // Same two-part filter as the dh_jzzz branch, narrowed to orgCircle: the type must
                // both appear in orgTypeList and equal orgCircle, so the peopleCircle alternative
                // again never matches.
                for (bean in fragment.singleConversationList!!) {
                    if ((fragment.orgTypeList!!.contains(bean.orgManageType) || TextUtils.equals(bean.orgManageType, "peopleCircle"))//大群
                            //我的组织圈
                            && TextUtils.equals(bean.orgManageType, "orgCircle")) {
                        // As elsewhere, only id and unread count are copied; children are not
                        // gathered for single conversations.
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_jzglq") || TextUtils.equals(framBean.orgManageType, "manageCircle")) {
            //定制(记录众组——记录居住圈——装修圈)

            //权限标识用--装修圈
            frameId = CoreConstant.RightKeyTypes.duihuaRightjzglq
            // Mirrors the orgCircle branch for manageCircle: the entry itself when its own type
            // matches, otherwise every manageCircle conversation whose type orgTypeList contains.
            if (TextUtils.equals(framBean.orgManageType, "manageCircle")) {
                mframeBeanListTemp.add(framBean)
            } else {
                for (bean in fragment.singleConversationList!!) {
                    if ((fragment.orgTypeList!!.contains(bean.orgManageType) || TextUtils.equals(bean.orgManageType, "peopleCircle"))//大群
                            //装修圈
                            && TextUtils.equals(bean.orgManageType, "manageCircle")) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_jzlsq") || TextUtils.equals(framBean.orgManageType, "tempCircle")) {
            //定制(记录众组——记录居住圈——临时圈)

            //权限标识用--记录居住圈
            frameId = CoreConstant.RightKeyTypes.duihuaRightjzlsq
            // Same pattern again for tempCircle, entered by code dh_jzlsq or by a tempCircle
            // entry.
            if (TextUtils.equals(framBean.orgManageType, "tempCircle")) {
                mframeBeanListTemp.add(framBean)
            } else {
                for (bean in fragment.singleConversationList!!) {
                    if ((fragment.orgTypeList!!.contains(bean.orgManageType) || TextUtils.equals(bean.orgManageType, "peopleCircle"))//大群
                            //临时圈
                            && TextUtils.equals(bean.orgManageType, "tempCircle")) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "bm_sxxz")) {
            //筛选小组
            //权限标识用--筛选小组
            frameId = CoreConstant.RightKeyTypes.duihuaRightsxgz
            // The pressed entry itself is the only item placed in the shared list, with all its
            // fields rather than a copy of id and count.
            mframeBeanListTemp.add(framBean)
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "bm_ckfx")) {
            //参考分析
            //权限标识用--参考分析
            frameId = CoreConstant.RightKeyTypes.duihuaRightckfx
            // As with bm_sxxz, only the pressed entry is listed.
            mframeBeanListTemp.add(framBean)
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_bmxz") || TextUtils.equals(framBean.pcode, "secrecyCircle")) {
            //保密小组
            if (TextUtils.equals(framBean.pcode, "secrecyCircle")) {
                //权限标识用--保密小组
                frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId_temp
                // An entry under the secrecyCircle parent code is listed alone and uses the temp
                // group identifier; the dh_bmxz code instead scans the single conversations below.
                mframeBeanListTemp.add(framBean)
            } else {
                //权限标识用--保密小组
                frameId = CoreConstant.RightKeyTypes.duihuaRightbmxz
                // A conversation counts here only when all of these hold: threeLevel is
                // beanVermicelli, type is metagalaxy, levelFour is non-empty, sessionName is
                // neither empty nor the text "null", and orgName is non-empty and contains 保密.
                for (bean in fragment.singleConversationList!!) {
                    //保密小组
                    if (TextUtils.equals(bean.threeLevel, "beanVermicelli")
                            && TextUtils.equals(bean.orgManageType, "metagalaxy")
                            && !TextUtils.isEmpty(bean.levelFour)
                            && !TextUtils.isEmpty(bean.sessionName) && !TextUtils.equals(bean.sessionName, "null")
                            && !TextUtils.isEmpty(bean.orgName)
                            && bean.orgName.contains("保密")
                            ) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }

            // Reached by both sub-branches, so the shared list holds either the entry alone or the
            // matching conversations.
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.orgManageType, "metagalaxy")) {
            //新的后台配置的元素星云顶部列表
            if (TextUtils.equals(framBean.pcode, "cpsq")) {
                //权限标识用--规划局
                frameId = CoreConstant.RightKeyTypes.duihuaRightjfwsq
                //第三方---banner接口
                fragment.requestCpsqUrl(framBean.id, -1)
                // The banner request above is made before the entry is listed. Only the cpsq
                // sub-branch fills the shared list; the other sub-branches choose an identifier
                // and leave it empty, and the zxzhsb sub-branch changes nothing, so frameId keeps
                // its initial duihuaRightjzzz value.
                mframeBeanListTemp.add(framBean)
                CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
            } else if (TextUtils.equals(framBean.pcode, "zxzhsj")) {
                //咨询——数据账号
                //权限标识用
                frameId = CoreConstant.RightKeyTypes.duihuaRightzxsjzh
            } else if (TextUtils.equals(framBean.pcode, "zxzhyw")) {
                //咨询——运维账号
                //权限标识用
                frameId = CoreConstant.RightKeyTypes.duihuaRightzxywzh
            } else if (TextUtils.equals(framBean.pcode, "zxzhsb")) {
                //咨询——设备账号
            } else if (TextUtils.equals(framBean.pcode, "zxzhyx")) {
                //咨询——运行账号
                //权限标识用
                frameId = CoreConstant.RightKeyTypes.duihuaRightzxyxzh
            } else {
                //自组授权
                //权限标识用--圈子圈
                frameId = CoreConstant.RightKeyTypes.duihuaRightzzsq
            }
        } else if (TextUtils.equals(framBean.id, "cpsqcm")) {
            //产品授权
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightcpsqcm
            // The list comes from fragment.mMaplist under the entry's own id; a missing key gives
            // null and an empty list adds nothing, so the shared list stays empty.
            val cmlist = fragment.mMaplist[framBean.id]
            if (cmlist != null && cmlist.size > 0) {
                // Only conversations with at least one unread message are kept for the badge:
                // unread counts 0, 3 and 1 yield two entries, and children are not copied in this
                // branch.
                for (bean in cmlist) {
                    //此处只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.id, "cpsqzb")) {
            //产品授权
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightcpsqzb
            // Same badge-only filter as cpsqcm, read from the map under the cpsqzb id.
            val zblist = fragment.mMaplist[framBean.id]
            if (zblist != null && zblist.size > 0) {
                for (bean in zblist) {
                    //此处只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.id, "cpsqcp")) {
            //产品授权-provision
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightcpsqcp
            // Same badge-only filter again, read from the map under the cpsqcp id.
            val cplist = fragment.mMaplist[framBean.id]
            if (cplist != null && cplist.size > 0) {
                for (bean in cplist) {
                    //此处只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_fs")) {
            //（备忘录）
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightbjfs

        } else if (TextUtils.equals(framBean.code, "dh_yg")) {
            //云工
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightyg
            //对话展示-所有的云工群的集合
            if (fragment.allgroupconversationlist != null && fragment.allgroupconversationlist.size > 0) {
                //所有的群
                for (bean in fragment.allgroupconversationlist) {
                    //记录众组群
                    if (fragment.orgTypeList!!.contains(bean.orgManageType)
                            || TextUtils.equals(bean.orgManageType, "peopleCircle")) {
                        if (!TextUtils.isEmpty(bean.isYes) && bean.isYes.contains("1")) {
                            val baseFrameBean = BaseFrameBean()
                            baseFrameBean.conversationId = bean.conversationId
                            baseFrameBean.unReadNum = bean.unReadNum
                            if (bean.childList != null && bean.childList.size > 0) {
                                val childsList = ArrayList<BaseFrameBean>()
                                for (child in bean.childList) {
                                    val bean1 = BaseFrameBean()
                                    bean1.conversationId = child.conversationId
                                    bean1.unReadNum = child.unReadNum
                                    childsList.add(bean1)
                                }
                                baseFrameBean.childs = childsList
                            }
                            mframeBeanListTemp.add(baseFrameBean)
                        }
                    }
                }
            }
            // Same flagged-group gathering as in dh_jzzz, with children, but without the pass over
            // single conversations.
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_jzyg") || TextUtils.equals(framBean.orgManageType, "peopleCircle")) {
            //居住圈云工
            //权限标识用
            if (TextUtils.equals(framBean.id, "100110110001110002")) {
                // One fixed id switches this branch to the identifier also used by dh_fs; every
                // other entry here uses the dh_jzyg identifier.
                frameId = CoreConstant.RightKeyTypes.duihuaRightbjfs
            } else {
                frameId = CoreConstant.RightKeyTypes.duihuaRightjzyg
            }
            // Only the dh_jzyg code scans the group list; an entry reaching this branch through
            // its peopleCircle type is listed alone.
            if (TextUtils.equals(framBean.code, "dh_jzyg")) {
                //对话展示-所有的云工群的集合
                if (fragment.allgroupconversationlist != null && fragment.allgroupconversationlist.size > 0) {
                    //所有的群
                    for (bean in fragment.allgroupconversationlist) {
                        //记录众组群
                        if (fragment.orgTypeList!!.contains(bean.orgManageType)
                                || TextUtils.equals(bean.orgManageType, "peopleCircle")) {
                            if (!TextUtils.isEmpty(bean.isYes) && bean.isYes.contains("1")) {
                                val baseFrameBean = BaseFrameBean()
                                baseFrameBean.conversationId = bean.conversationId
                                baseFrameBean.unReadNum = bean.unReadNum
                                if (bean.childList != null && bean.childList.size > 0) {
                                    val childsList = ArrayList<BaseFrameBean>()
                                    for (child in bean.childList) {
                                        val bean1 = BaseFrameBean()
                                        bean1.conversationId = child.conversationId
                                        bean1.unReadNum = child.unReadNum
                                        childsList.add(bean1)
                                    }
                                    baseFrameBean.childs = childsList
                                }
                                mframeBeanListTemp.add(baseFrameBean)
                            }
                        }
                    }
                }
            } else {
                mframeBeanListTemp.add(framBean)
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "dh_zs")) {
            //在手
            //权限标识用--在手
            frameId = CoreConstant.RightKeyTypes.duihuaRightzs
        } else if (TextUtils.equals(framBean.code, "dhzl")) {
            //战略
            //权限标识用--战略
            frameId = CoreConstant.RightKeyTypes.duihuaRightzl
        } else if (TextUtils.equals(framBean.code, "dh_yyzzrsq")) {
            //圈子
            //权限标识用--icon标识
            frameId = CoreConstant.RightKeyTypes.duihuaRightsqzz
            // Three keyed lists are merged in the order zzsfsq, zzsfhy, cpsq; a missing or empty
            // key adds nothing, so the badge list below follows that order.
            val cpsqList = fragment.mMaplist["cpsq"]
            val zzsfsqList = fragment.mMaplist["zzsfsq"]
            val zzsfhyList = fragment.mMaplist["zzsfhy"]
            val listConv = ArrayList<ConversationBean>()
            if (zzsfsqList != null && zzsfsqList.size > 0) {
                listConv.addAll(zzsfsqList)
            }
            if (zzsfhyList != null && zzsfhyList.size > 0) {
                listConv.addAll(zzsfhyList)
            }
            if (cpsqList != null && cpsqList.size > 0) {
                listConv.addAll(cpsqList)
            }
            if (listConv.size > 0) {
                // Only entries with unread messages are kept, but each kept entry still carries
                // all its children, whatever their own counts are.
                for (bean in listConv) {
                    //只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        if (bean.childList != null && bean.childList.size > 0) {
                            val childsList = ArrayList<BaseFrameBean>()
                            for (child in bean.childList) {
                                val bean1 = BaseFrameBean()
                                bean1.conversationId = child.conversationId
                                bean1.unReadNum = child.unReadNum
                                childsList.add(bean1)
                            }
                            baseFrameBean.childs = childsList
                        }
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
            // The event is posted only from this branch, and only after the shared list has been
            // filled, so any listener reading that list sees this press's entries.
            val e = UIEvent("event_get_conv_allread")
            e.post()
        } else if (TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, "zzsf")) {
            //众组
            //权限标识用--众组
            frameId = CoreConstant.RightKeyTypes.duihuaRightzzfs

            // Same merge and badge filter as dh_yyzzrsq, but without the cpsq list and without
            // posting the event.
            val zzsfsqList = fragment.mMaplist["zzsfsq"]
            val zzsfhyList = fragment.mMaplist["zzsfhy"]
            val listConv = ArrayList<ConversationBean>()
            if (zzsfsqList != null && zzsfsqList.size > 0) {
                listConv.addAll(zzsfsqList)
            }
            if (zzsfhyList != null && zzsfhyList.size > 0) {
                listConv.addAll(zzsfhyList)
            }
            if (listConv.size > 0) {
                for (bean in listConv) {
                    //只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        if (bean.childList != null && bean.childList.size > 0) {
                            val childsList = ArrayList<BaseFrameBean>()
                            for (child in bean.childList) {
                                val bean1 = BaseFrameBean()
                                bean1.conversationId = child.conversationId
                                bean1.unReadNum = child.unReadNum
                                childsList.add(bean1)
                            }
                            baseFrameBean.childs = childsList
                        }
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)


        } else if (TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, "zzsfsq")) {
            //众组授权
            //权限标识用--众组授权
            frameId = CoreConstant.RightKeyTypes.duihuaRightzzsq
            // Unlike the badge branches, every zzsfsq entry is listed whether or not it has unread
            // messages, each with its children.
            val zzsfsqList = fragment.mMaplist[framBean.id]
            if (zzsfsqList != null && zzsfsqList.size > 0) {
                for (bean in zzsfsqList) {
                    val baseFrameBean = BaseFrameBean()
                    baseFrameBean.conversationId = bean.conversationId
                    baseFrameBean.unReadNum = bean.unReadNum
                    if (bean.childList != null && bean.childList.size > 0) {
                        val childsList = ArrayList<BaseFrameBean>()
                        for (child in bean.childList) {
                            val bean1 = BaseFrameBean()
                            bean1.conversationId = child.conversationId
                            bean1.unReadNum = child.unReadNum
                            childsList.add(bean1)
                        }
                        baseFrameBean.childs = childsList
                    }
                    mframeBeanListTemp.add(baseFrameBean)
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, "zzsfhy") ||
                TextUtils.equals(framBean.orgManageType, "zzsfhy")
        ) {
            //众组会员
            //权限标识用--众组会员
            frameId = CoreConstant.RightKeyTypes.duihuaRightsqhy

            // The branch is entered when code is datas with id zzsfhy, or when orgManageType is
            // zzsfhy, since && binds before ||. An entry whose pcode is zzsfhy is listed alone;
            // otherwise every entry in the map under its id is copied with its children.
            if (TextUtils.equals(framBean.pcode, "zzsfhy")) {
                mframeBeanListTemp.add(framBean)
            } else {
                val zzsfhyList = fragment.mMaplist[framBean.id]
                if (zzsfhyList != null && zzsfhyList.size > 0) {
                    for (bean in zzsfhyList) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        if (bean.childList != null && bean.childList.size > 0) {
                            val childsList = ArrayList<BaseFrameBean>()
                            for (child in bean.childList) {
                                val bean1 = BaseFrameBean()
                                bean1.conversationId = child.conversationId
                                bean1.unReadNum = child.unReadNum
                                childsList.add(bean1)
                            }
                            baseFrameBean.childs = childsList
                        }
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, "zzzh")) {
            //众组平台
            //权限标识用--众组平台
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxpt
        } else if (TextUtils.equals(framBean.code, "sf_sfzh")) {
            //送风账号
            //权限标识用--送风账号
            frameId = CoreConstant.RightKeyTypes.duihuaRightsfzh
        } else if (TextUtils.equals(framBean.pcode, "sf_sfzh")) {
            //送风账号
            //权限标识用--送风账号
            frameId = CoreConstant.RightKeyTypes.duihuaRightsfzh_xq
        } else if (TextUtils.equals(framBean.code, "sf_bdtxl")) {
            //本地通讯录
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightbdtxl
        } else if (TextUtils.equals(framBean.pcode, "zxzhsj") && TextUtils.equals(framBean.code, "zxsqjfwhy_xj")) {
            //数据nei
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxsjzh_xq
            // Each zx detail branch sets mapiAppId from parentId and mapiUserId from id, skipping
            // empty values so they keep the empty strings set at the top.
            if (!TextUtils.isEmpty(framBean.parentId)) {
                CoreLib.mapiAppId = framBean.parentId
            }
            if (!TextUtils.isEmpty(framBean.id)) {
                CoreLib.mapiUserId = framBean.id
            }
        } else if (TextUtils.equals(framBean.pcode, "zxzhyw") && TextUtils.equals(framBean.code, "zxsqjfwhy_xj")) {
            //运维nei
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxywzh_xq
            if (!TextUtils.isEmpty(framBean.parentId)) {
                CoreLib.mapiAppId = framBean.parentId
            }
            if (!TextUtils.isEmpty(framBean.id)) {
                CoreLib.mapiUserId = framBean.id
            }
        } else if ((
                        TextUtils.equals(framBean.pcode, "home")
                                || TextUtils.equals(framBean.pcode, "office")
                                || TextUtils.equals(framBean.pcode, "product")
                                || TextUtils.equals(framBean.pcode, "server"))
                        && TextUtils.equals(framBean.code, "zxsqjfwhy")
                        ||
                        (TextUtils.equals(framBean.code, "home")
                                || TextUtils.equals(framBean.code, "office")
                                || TextUtils.equals(framBean.code, "product")
                                || TextUtils.equals(framBean.code, "server"))
        ) {
            //首页
            frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId_temp
            // Reached by a pcode of home, office, product or server together with code zxsqjfwhy,
            // or by one of those four words as the code itself; such a pcode with code
            // zxsqjfwhy_xj takes the next branch instead.
            if (!TextUtils.isEmpty(framBean.parentId)) {
                CoreLib.mapiAppId = framBean.parentId
            }
            if (!TextUtils.isEmpty(framBean.id)) {
                CoreLib.mapiUserId = framBean.id
            }
        } else if (
                (TextUtils.equals(framBean.pcode, "home")
                        || TextUtils.equals(framBean.pcode, "office")
                        || TextUtils.equals(framBean.pcode, "product")
                        || TextUtils.equals(framBean.pcode, "server"))
                        && TextUtils.equals(framBean.code, "zxsqjfwhy_xj")
        ) {
            //首页
            frameId = CoreConstant.RightKeyTypes.singleChatRightFlowId
            // Same copying of parentId and id as above, but under the single-chat identifier.
            if (!TextUtils.isEmpty(framBean.parentId)) {
                CoreLib.mapiAppId = framBean.parentId
            }
            if (!TextUtils.isEmpty(framBean.id)) {
                CoreLib.mapiUserId = framBean.id
            }
        } else if (TextUtils.equals(framBean.pcode, "zxzhyx") && TextUtils.equals(framBean.code, "zxsqjfwhy_xj")) {
            //运行nei
            //权限标识用
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxyxzh_xq
            if (!TextUtils.isEmpty(framBean.parentId)) {
                CoreLib.mapiAppId = framBean.parentId
            }
            if (!TextUtils.isEmpty(framBean.id)) {
                CoreLib.mapiUserId = framBean.id
            }
        } else if (TextUtils.equals(framBean.id, "zxzhsf")) {
            // These id matches only choose an identifier and leave the shared list empty and the
            // two api ids unset.
            frameId = CoreConstant.RightKeyTypes.duihuaRightjsfzh
        } else if (TextUtils.equals(framBean.id, "zxzhsj")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxsj
        } else if (TextUtils.equals(framBean.id, "zxzhyw")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxyw
        } else if (TextUtils.equals(framBean.id, "zxzhsb")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxsb
        } else if (TextUtils.equals(framBean.pcode, "zxzhsj")) {
            // Here mapiAppId takes the entry's id with no emptiness test, and mapiUserId stays
            // empty.
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxsjzh
            CoreLib.mapiAppId = framBean.id
        } else if (TextUtils.equals(framBean.pcode, "zxzhyw")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxywzh
            CoreLib.mapiAppId = framBean.id
        } else if (TextUtils.equals(framBean.pcode, "zxzhyx")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxyxzh
            CoreLib.mapiAppId = framBean.id
        } else if (TextUtils.equals(framBean.parentId, "zxzhsb")) {
            // This branch tests parentId, not pcode, and also copies the id into mapiAppId.
            frameId = CoreConstant.RightKeyTypes.duihuaRightbgsb
            CoreLib.mapiAppId = framBean.id
        } else if (TextUtils.equals(framBean.id, "zxzhyx")) {
            frameId = CoreConstant.RightKeyTypes.duihuaRightzxyx
        } else if (TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, "cpsq")) {
            //记录产品授权
            //权限标识用--产品授权
            frameId = CoreConstant.RightKeyTypes.duihuaRightcpsq
            // Same badge filter as the other cpsq branches, keyed by cpsq; children of a kept
            // entry are copied in full.
            val cpsqList = fragment.mMaplist[framBean.id]
            if (cpsqList != null && cpsqList.size > 0) {
                for (bean in cpsqList) {
                    //只需要角标
                    if (bean.unReadNum > 0) {
                        val baseFrameBean = BaseFrameBean()
                        baseFrameBean.conversationId = bean.conversationId
                        baseFrameBean.unReadNum = bean.unReadNum
                        if (bean.childList != null && bean.childList.size > 0) {
                            val childsList = ArrayList<BaseFrameBean>()
                            for (child in bean.childList) {
                                val bean1 = BaseFrameBean()
                                bean1.conversationId = child.conversationId
                                bean1.unReadNum = child.unReadNum
                                childsList.add(bean1)
                            }
                            baseFrameBean.childs = childsList
                        }
                        mframeBeanListTemp.add(baseFrameBean)
                    }
                }
            }
            CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
        } else if (TextUtils.equals(framBean.id, "zxzhsf")) {
            frameId = ""
        }
        // These three locals are captured by the callback below and passed to turntoNextAct; they
        // stay empty unless the session-type path or the sf_sfzh path fills them.
        var groudId = ""
        var title = ""
        var sessionType = ""
        // Session fields on the fragment and CoreLib are wiped on every press, before any request,
        // so a group id, top flag or friend type from an earlier press cannot reach the next
        // screen.
        fragment.mgroupId = ""
        fragment.msessionType = ""
        CoreLib.mnowFId = ""
        CoreLib.mterraceId = ""
        CoreLib.nowSinglePName = ""
        CoreLib.mnowSinglePName = ""
        CoreLib.misTop = ""
        CoreLib.misShowTip = ""
        CoreLib.mfriendType = ""
        // Entries under pcode zxzhsf (other than the sf_sfzh and sf_bdtxl codes) and the group in
        // the next condition stop here: no right-key request is sent and turntoNextAct is not
        // called from this method, so only the list building and resets above take effect.
        if (TextUtils.equals(framBean.pcode, "zxzhsf") && !TextUtils.equals("sf_sfzh", framBean.code) && !TextUtils.equals("sf_bdtxl", framBean.code)) {
            //数据两张子表，不弹权限
        } else if (TextUtils.equals(framBean.pcode, "zxzhsb") ||
                TextUtils.equals("gx_jzyg", framBean.code)
                || TextUtils.equals("custom", framBean.code)
                || TextUtils.equals(framBean.id, "orgCircle")
                || TextUtils.equals(framBean.id, "manageCircle")
                || TextUtils.equals(framBean.id, "tempCircle")
        ) {
        } else {
            // Session types 3 and 5 are the only values this method treats as conversations; 3 is
            // handled as a single chat and 5 as a group. The four zx account parents are skipped
            // even with these types.
            if (TextUtils.equals(framBean.sessionType, "3") || TextUtils.equals(framBean.sessionType, "5")) {
                //群组会话、单聊
                //记录会话列表的第一级的数据
                if (
                        TextUtils.equals(framBean.pcode, "zxzhsj") ||
                        TextUtils.equals(framBean.pcode, "zxzhyw") ||
                        TextUtils.equals(framBean.pcode, "zxzhsb") ||
                        TextUtils.equals(framBean.pcode, "zxzhyx")) {
                    //第三方服务器网页版
                } else {
                    //群组会话、单聊
                    fragment.mgroupId = framBean.id
                    // These values go to the fragment, to the locals captured for the callback,
                    // and, for the bmxzjfwhy case, to CoreLib's banner fields.
                    fragment.msessionType = framBean.sessionType
                    groudId = framBean.id
                    title = framBean.name
                    sessionType = framBean.sessionType
                    // For sessionType 3 the code checks below are never reached, so a single chat
                    // always uses singleChatRightFlowId whatever its code.
                    if (TextUtils.equals(framBean.sessionType, "3")) {
                        //只有单聊记录好友串号
                        CoreLib.mfriendType = framBean.friendType
                        //权限标识用--单群聊
                        frameId = CoreConstant.RightKeyTypes.singleChatRightFlowId
                    } else if (TextUtils.equals(framBean.code, "bmxzjfwhy")) {
                        //权限标识用--秘密小组
                        frameId = CoreConstant.RightKeyTypes.duihuaRightsxbmxz

                        //banner所用数据
                        CoreLib.murl = ""
                        // The banner fields are reset and refilled from this entry before the
                        // banner request is made with its id.
                        CoreLib.mappid = ""
                        CoreLib.mtitle = title
                        CoreLib.mgroupId = groudId
                        //第三方---banner接口
                        fragment.requestCpsqUrl(framBean.id, -1)
                        // contains relies on BaseFrameBean equality; the guard keeps the entry
                        // from being added twice when an earlier branch already listed it, and
                        // CoreLib's list is appended only in that case.
                        if (!mframeBeanListTemp.contains(framBean)) {
                            mframeBeanListTemp.add(framBean)
                            CoreLib.mframeBeanList.add(framBean)
                        }
                    } else if (TextUtils.equals(framBean.sessionType, "5")) {
                        //权限标识用--记录分组的群也就是众组
                        frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId
                        // Order of assignment decides the final identifier: the base group
                        // identifier, then a circle-specific one, then metaChatOrgRightFlowId for
                        // metagalaxy, then the level checks, and last the secrecyCircle code, each
                        // overriding the one before. For example, a metagalaxy entry with code
                        // secrecyCircle ends with groupChatRightListFlowId_temp.
                        val elvate = framBean?.let {
                            val isMeta = TextUtils.equals(it.orgManageType, "metagalaxy")
                            if (TextUtils.equals(it.orgManageType, "orgCircle")) {
                                frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId
                            } else if (TextUtils.equals(it.orgManageType, "manageCircle")) {
                                frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId_manage
                            } else if (TextUtils.equals(it.orgManageType, "tempCircle")) {
                                frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId_temp
                            }
                            // The block's value is whether the type is metagalaxy; it defaults to
                            // false when the let is skipped.
                            isMeta
                        } ?: false
                        if (elvate) {
                            frameId = CoreConstant.RightKeyTypes.metaChatOrgRightFlowId
                        }
                        framBean?.let {
                            // Three level tests: first, a metagalaxyOrg entry at memberSalon with
                            // no levelFour and a real name; second, metagalaxyTemp with "1." in
                            // threeLevel; third, beanVermicelli under metagalaxy with levelFour
                            // "1" and an orgName containing 传媒, 直播 or 产品.
                            if (TextUtils.equals(it.tempCircleType, "metagalaxyOrg")
                                    && !TextUtils.isEmpty(it.threeLevel)
                                    && TextUtils.equals("memberSalon", it.threeLevel)
                                    && TextUtils.isEmpty(it.levelFour)
                                    && !TextUtils.isEmpty(it.name)
                                    && !TextUtils.equals(it.name, "null")) {
                                frameId = CoreConstant.RightKeyTypes.metaChatOrgRightFlowId
                            } else if (TextUtils.equals(it.tempCircleType, "metagalaxyTemp")
                                    && !TextUtils.isEmpty(it.threeLevel)
                                    && it.threeLevel.contains("1.")
                                    && TextUtils.isEmpty(it.levelFour)
                                    && !TextUtils.isEmpty(it.name)
                                    && !TextUtils.equals(it.name, "null")) {
                                //二级
                                frameId = CoreConstant.RightKeyTypes.metaChatOrgRightFlowId
                            } else if (TextUtils.equals(it.threeLevel, "beanVermicelli")
                                    && TextUtils.equals(it.orgManageType, "metagalaxy")
                                    && !TextUtils.isEmpty(it.levelFour)
                                    && TextUtils.equals(it.levelFour, "1")
                                    && !TextUtils.isEmpty(it.name)
                                    && !TextUtils.equals(it.name, "null")
                                    && !TextUtils.isEmpty(it.orgName)
                                    && (it.orgName.contains("传媒")
                                            || it.orgName.contains("直播")
                                            || it.orgName.contains("产品"))) {
                                //三级
                                frameId = CoreConstant.RightKeyTypes.metaChatPeoRightFlowId1
                                //取消筛选项
                                mframeBeanListTemp.clear()
                                // Only the third-level case replaces what earlier branches
                                // collected: both lists are cleared and refilled with the pressed
                                // entry alone.
                                CoreLib.mframeBeanList.clear()
                                mframeBeanListTemp.add(framBean)
                                CoreLib.mframeBeanList.addAll(mframeBeanListTemp)
                            }
                        }
                        if (TextUtils.equals(framBean.code, "secrecyCircle")) {
                            //权限标识用---保密小组
                            frameId = CoreConstant.RightKeyTypes.groupChatRightListFlowId_temp
                        }
                    }
                }
            } else if (TextUtils.equals(framBean.pcode, "sf_sfzh")) {
                //送风账号
                groudId = framBean.createUser
                // An entry under pcode sf_sfzh opens as a single chat keyed by its creator,
                // because sessionType is forced to "3" and groudId comes from createUser.
                title = framBean.name
                sessionType = "3"
            }
            // mmframBean is cleared on every request path and set only for zxsqjfwhy entries under
            // the three zx account parents, so an earlier press never leaves one behind.
            fragment.mmframBean = null
            if (
                    TextUtils.equals(framBean.code, "zxsqjfwhy") &&
                    (
                            TextUtils.equals(framBean.pcode, "zxzhsj")
                                    || TextUtils.equals(framBean.pcode, "zxzhyw")
                                    || TextUtils.equals(framBean.pcode, "zxzhyx")
                            )
            ) {
                fragment.mmframBean = framBean
            }

            // The flag is false while the request is out and set back to true in both callback
            // paths, which lets the fragment tell that a right-key lookup is pending.
            fragment.isRightDialog = false
            // The request uses frameId as it stands after every branch and override above; frameId
            // is a captured var that does not change after this point, so the callback's id
            // argument matches it.
            RightKeyListNewWork.getNEWFlowRightKeyList(
                    "",
                    frameId, CoreConstant.RightKeyTypes.duihua,
                    "1",
                    CoreConstant.RightKeyTypes.duihuaFrameType,
                    object : RightKeyListNewWork.RightKeyListNewWorkCallBack {

                        // The loader answers with right-hand buttons; their codes are this floor's entries.
                        override fun listCallback(module: com.zenvatra.corelib.bean.BaseModule<List<com.zenvatra.corelib.bean.work.RightHandButtonBean>>?) {
                            // A null or unsuccessful module takes the error path, which only
                            // resets the flag; no navigation happens in that case.
                            if (module == null || !module.isSuccess) return onRightKeyListError("", module?.message ?: "")
                            val bean = FriendListBean()
                            // Only code is copied into each FlowRightItemBean; null data becomes
                            // an empty entry list, which leads to the no-buttons case below.
                            bean.entryList = (module.data ?: emptyList()).map { FlowRightItemBean().apply { code = it.code } }
                            onDisRightKeyList("", bean, frameId, "")
                        }

                        // tag and msg are not used; the only effect is resetting the pending flag.
                        fun onRightKeyListError(tag: String, msg: String) {
                            fragment.isRightDialog = true
                        }

                        fun onDisRightKeyList(tag: String, bean: FriendListBean?, id: String, result: String) {
                            // When reached from listCallback, bean is the FriendListBean built
                            // just before, so it is never null on that path.
                            fragment.isRightDialog = true
                            val lists = bean!!.entryList
                            if (lists.size <= 0 || lists == null) {
                                // With no buttons, the entry is opened with a null button list
                                // only when it belongs to one of the frame groups listed here; any
                                // other entry with no buttons leads to no call at all.
                                if (
                                        TextUtils.equals(framBean.orgManageType, "metagalaxy") ||
                                        TextUtils.equals(framBean.pcode, "defaultCloudList") ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.bm_sxxz) ||   //筛选小组
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.bm_ckfx) ||   //参考分析
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dh_bmxz) ||   //保密小组
                                        TextUtils.equals(framBean.pcode, CoreConstant.FrameCode.secrecyCircle) ||   //保密小组
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dh_yyzzrsq) ||   //圈子授权
                                        TextUtils.equals(framBean.id, CoreConstant.FrameCode.cpsqzb) ||   //产品授权
                                        TextUtils.equals(framBean.id, CoreConstant.FrameCode.cpsqcp) ||   //产品授权-provision
                                        TextUtils.equals(framBean.id, CoreConstant.FrameCode.cpsqcm) ||   //产品授权
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dhzl) ||           //战略
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dh_zs) ||        //在手
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.zxzhsj) ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.zxzhyw) ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.zxzhyx) ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.sf_sfzh) ||
                                        TextUtils.equals(framBean.pcode, CoreConstant.FrameCode.sf_sfzh) ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dh_jzyg) ||        //记录居住
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.dh_yg) ||        //云工
                                        TextUtils.equals(framBean.orgManageType, CoreConstant.OrgTypes.peopleCircle) ||
                                        TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, CoreConstant.FrameCode.zzsfhy) ||
                                        TextUtils.equals(framBean.orgManageType, CoreConstant.FrameCode.zzsfhy) ||
                                        TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, CoreConstant.FrameCode.zzsfsq) ||
                                        TextUtils.equals(framBean.code, "datas") && TextUtils.equals(framBean.id, CoreConstant.FrameCode.zzsf) ||
                                        TextUtils.equals(framBean.code, "sf_bdtxl") ||
                                        TextUtils.equals(framBean.pcode, CoreConstant.FrameCode.zxzhsb) ||
                                        TextUtils.equals(framBean.code, CoreConstant.FrameCode.zxsqjfwhy_xj) ||
                                        TextUtils.equals(framBean.pcode, CoreConstant.FrameCode.zxsqjfwhy_xj) ||
                                        TextUtils.equals(framBean.id, "orgCircle") ||
                                        TextUtils.equals(framBean.id, "manageCircle") ||
                                        TextUtils.equals(framBean.id, "tempCircle")
                                ) {
                                    // null tells turntoNextAct there are no right-hand buttons for
                                    // this entry.
                                    fragment.turntoNextAct(framBean, groudId, title, sessionType, null);
                                }
                            } else if (lists.size == 1 || lists.size > 1 && TextUtils.equals(lists[1].code, CoreConstant.FrameCode.rightkey_temp_Peo)) {
                                //只有一种权限
                                if (TextUtils.equals(lists[0].code, CoreConstant.FrameCode.rightkey_temp_Peo)) {
                                    //相当于什么都没有添加
                                    fragment.turntoNextAct(framBean, groudId, title, sessionType, null)
                                } else {
                                    // This case covers one button, or several where the second is
                                    // temp_Peo. Trace: codes [A] give [A], and codes [A, temp_Peo,
                                    // B] also give [A], since later entries are not read here.
                                    val frameList = ArrayList<FlowRightItemBean>()
                                    if (!TextUtils.equals(lists[0].code, CoreConstant.FrameCode.rightkey_temp_Peo)) {
                                        frameList.add(lists[0])
                                    }
                                    fragment.turntoNextAct(framBean, groudId, title, sessionType, frameList)
                                }
                            } else {
                                // General case: every code except temp_Peo is kept in returned
                                // order, so codes [A, B, temp_Peo] give [A, B].
                                val frameList = ArrayList<FlowRightItemBean>()
                                for (bean in lists) {
                                    if (!TextUtils.equals(bean.code, CoreConstant.FrameCode.rightkey_temp_Peo)) {
                                        frameList.add(bean)
                                    }
                                }
                                // This path needs at least two buttons with the second not
                                // temp_Peo, so that second one always survives and frameList is
                                // never empty here.
                                fragment.turntoNextAct(framBean, groudId, title, sessionType, frameList)
                            }
                        }

                    })
        }
    }

}
