/*
 * Fetches circle categories, their child circles and group members over HTTP and publishes them to
 * the UI through two LiveData fields. The no-argument getFansCircle fills fansCircleData with
 * items tagged type 0, giving each non-root item a level from the CoreConstant lists. The other
 * getFansCircle, getSelectMyjoinCircle and getCircleMemberList all write into the shared
 * threeLevelData, tagging rows as type 1 or 2 and pointing parentId at a parent the caller names.
 * Non-success responses and errors publish an empty list rather than keeping the previous one.
 */
package dorletec.com.friendmodule.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import dorletec.com.friendmodule.http.FriendHttpUtils

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.FansCircleType
import com.zenvatra.corelib.db.GroupMemberBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant

class FansCircleViewModel : ViewModel() {
    /**
     * Top-level category list; only the no-argument getFansCircle sets it.
     */
    var fansCircleData = MutableLiveData<ArrayList<FansCircleType>>()
    /**
     * Shared by three loaders, so whichever response arrives last replaces rows posted by another
     * loader.
     */
    var threeLevelData = MutableLiveData<ArrayList<FansCircleType>>()

    fun getFansCircle() {
        CommonHttpUtils.getFansTypeList().subscribe(object :MySubscribe<BaseModule<List<FansCircleType>>>(){
            override fun onNext(t: BaseModule<List<FansCircleType>>) {
                if(t.isSuccess){
                    val originList =  t.data
                    if(originList.isNotEmpty()){
                        val result = ArrayList<FansCircleType>()
                        originList.forEach{
                            // Fetched categories become type 0; child circles get 1 and members
                            // get 2.
                            it.setType(0)
                            // Items whose parentId is "root" keep their currentLevel untouched;
                            // all others get it derived from value.
                            if(!TextUtils.equals(it.parentId,"root")){
                                it.currentLevel = getCurrentLevel(it.value)
                            }
                        }
                        result.addAll(originList)
                        fansCircleData.value = result
                    }else{
                        fansCircleData.value = ArrayList()
                    }
                }else{
                    fansCircleData.value = ArrayList()
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                fansCircleData.value = ArrayList()
            }
        })
    }

    /**
     * Checks the four CoreConstant lists in order and the first match wins: a value in both
     * metaTwoList and metaThreeList gives 1, and a value found in none gives 0, the same as
     * metaOneList.
     */
    private fun getCurrentLevel(value: String): Int {
        val result = if (CoreConstant.metaOneList.contains(value)) {
            0
        } else if (CoreConstant.metaTwoList.contains(value)) {
            1
        } else if (CoreConstant.metaThreeList.contains(value)) {
            2
        } else if (CoreConstant.metaFourList.contains(value)) {
            3
        } else {
            0
        }
        return result
    }

    /**
     * Empty defaults let callers pass only the filters they have; fansCircleType supplies both the
     * query value and the parent id set on each result.
     */
    fun getFansCircle(
        circleType: String = "",
        tempCircleType: String = "",
        threeLevel: String = "",
        fansCircleType: FansCircleType
    ) {
        CommonHttpUtils.getFansCircleList(circleType, tempCircleType, threeLevel, fansCircleType.value).subscribe(object :MySubscribe<BaseModule<List<FansCircleType>>>(){
            override fun onNext(t: BaseModule<List<FansCircleType>>) {
                if(t.isSuccess){
                    val originList =  t.data
                    if(originList.isNotEmpty()){
                        val result = ArrayList<FansCircleType>()
                        result.addAll(originList)
                        result.forEach {
                            it.setType(1)
                            // Ties every child row to the category it was loaded under.
                            it.parentId = fansCircleType.id
                        }
                        threeLevelData.value = result
                    }else{
                        threeLevelData.value = ArrayList()
                    }
                }else{
                    threeLevelData.value = ArrayList()
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                threeLevelData.value = ArrayList()
            }
        })
    }

    /**
     * Fetches circles for the four level filters and reshapes them into type-1 rows under the
     * given parentId.
     */
    fun getSelectMyjoinCircle(orgManageType:String,tempCircleType: String,threeLevel:String,levelFour:String,parentId:String) {
        FriendHttpUtils.getSelectMyjoinCircle(orgManageType,tempCircleType,threeLevel,levelFour).subscribe(object :MySubscribe<BaseModule<List<FansCircleType>>>(){
            override fun onNext(t: BaseModule<List<FansCircleType>>) {
                if(t.isSuccess){
                    val originList =  t.data
                    if(originList.isNotEmpty()){
                        val result = ArrayList<FansCircleType>()
                        result.addAll(originList)
                        result.forEach {
                            it.setType(1)
                            it.parentId = parentId
                            // id is overwritten with circleId, replacing any id the response
                            // carried.
                            it.id = it.circleId
                            // Removes "商圈" wherever it appears in the name, not only at the end.
                            it.circleName = it.circleName.replace("商圈","")
                        }
                        threeLevelData.value = result
                    }else{
                        threeLevelData.value = ArrayList()
                    }
                }else{
                    threeLevelData.value = ArrayList()
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                threeLevelData.value = ArrayList()
            }
        })
    }

    fun getCircleMemberList(groupId: String, parentId: String) {
        CommonHttpUtils.getGroupMemberList(groupId).subscribe(object :MySubscribe<BaseModule<List<GroupMemberBean>>>(){
            override fun onNext(listBaseModule: BaseModule<List<GroupMemberBean>>) {
                if(listBaseModule.isSuccess){
                    // A successful response must carry data here; an empty member list publishes
                    // an empty threeLevelData.
                    val memberList: List<GroupMemberBean> = listBaseModule.data!!
                    val list = ArrayList<FansCircleType>()
                    // Each member is wrapped in a new type-2 FansCircleType so that members can
                    // share threeLevelData with circle rows.
                    for (i in memberList){
                        val fanCricleType = FansCircleType()
                        fanCricleType.setType(2)
                        fanCricleType.parentId = parentId
                        fanCricleType.groupMemberBean = i
                        list.add(fanCricleType)
                    }
                    threeLevelData.value = list
                }else{
                    threeLevelData.value = ArrayList()
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                threeLevelData.value = ArrayList()
            }
        })
    }
}
