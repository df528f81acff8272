/*
 * Groups platform records into named sections for a chooser list. Each record's flag is looked up
 * in a fixed table of type codes to find its display name. The record is stamped with that name
 * and appended to the section of that name, and the section is created the first time that name is
 * seen. Sections come out in the order their first record appears in the input. The nested Bean
 * class supplies the table, and isInclude finds an existing section by name.
 */
package dorletec.com.workmodule.utils;

import android.text.TextUtils;

import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.PlatformData;

import java.util.ArrayList;
import java.util.List;

public class PlatformFilter {

    /**
     * Pairs a display name with the type code that records carry as their flag.
     */
    public static class Bean{

        public Bean(String name, String type) {
            Name = name;
            this.type = type;
        }
        String Name;
        String type;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Builds a new list on every call. The codes area and circle share one display name, so
         * records with either flag land in the same section.
         */
        public static List<Bean> getAllData(){
            List<Bean> beanList = new ArrayList<>();
            beanList.add(new Bean("智能企业","com"));
            beanList.add(new Bean("智能智付平台","pay"));
            beanList.add(new Bean("运营精算平台","actuary"));
            beanList.add(new Bean("运营择优平台","preferential"));
            beanList.add(new Bean("智能档案","archives"));
            beanList.add(new Bean("智能设计平台","design"));
            beanList.add(new Bean("智能开发者平台","develop"));
            beanList.add(new Bean("虚拟世界","area"));
            beanList.add(new Bean("智能场景","scene"));
            beanList.add(new Bean("智能应用","application"));
            beanList.add(new Bean("智能服务器配置平台","server"));
            beanList.add(new Bean("智能个人","person"));
            beanList.add(new Bean("智能控制面版","control"));
            beanList.add(new Bean("虚拟世界","circle"));
            beanList.add(new Bean("智能城市","city"));
            beanList.add(new Bean("智能产业","industry"));
            beanList.add(new Bean("智能商业外展平台","abduction"));
            beanList.add(new Bean("智能办公平台","work"));
            beanList.add(new Bean("智能生活平台","life"));
            beanList.add(new Bean("智能设备平台","equipment"));
            return beanList;
        }
    }


    /**
     * Records whose flag matches no type code are left out of the result and keep their old foot
     * name. The input records are changed in place by setFootName. Example: flags pay, area,
     * circle give two sections, the first holding the pay record and the second holding the area
     * and circle records.
     */
    public static List<ChoosePlatformFoot> getData(List<PlatformData> data){
        List<ChoosePlatformFoot> choosePlatformFootList = new ArrayList<>();
        for (PlatformData platformData:data){
            List<Bean> beans = Bean.getAllData();
            for (Bean bean:beans){
                if (TextUtils.equals(bean.getType(),platformData.getFlag())){
                    String name = bean.getName();
                    platformData.setFootName(name);
                    int i = isInclude(choosePlatformFootList,name);
                    if (i != -1){
                        ChoosePlatformFoot choosePlatformFoot = choosePlatformFootList.get(i);
                        List<PlatformData> dataList = choosePlatformFoot.getDataList();
                        dataList.add(platformData);
                    }else {
                        ChoosePlatformFoot choosePlatformFoot = new ChoosePlatformFoot();
                        choosePlatformFoot.setName(name);
                        List<PlatformData> dataList = new ArrayList<>();
                        dataList.add(platformData);
                        choosePlatformFoot.setDataList(dataList);
                        choosePlatformFootList.add(choosePlatformFoot);
                    }
                }
            }
        }
        return choosePlatformFootList;
    }

    /**
     * Linear search by section name that returns the index of the first match or -1; getData uses
     * the result to choose between appending to a section and creating one.
     */
    private static int isInclude(List<ChoosePlatformFoot> lists,String name){
        for (int i = 0; i < lists.size();i++){
            ChoosePlatformFoot tempChoosePlatformFoot = lists.get(i);
            if (TextUtils.equals(tempChoosePlatformFoot.getName(),name)){
                return i;
            }
        }
        return -1;
    }
}
