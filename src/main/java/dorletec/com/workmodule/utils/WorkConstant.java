/*
 * Shared constants for the work module: caas app kind codes and a display limit, a default
 * framework page path, and codes for platform choice versus board display.
 */
package dorletec.com.workmodule.utils;

public interface WorkConstant {

    interface CaasConstant {

        String caas_app_project = "1";
        String caas_app_product = "0";
        int APP_CHILD_MAX_SHOW_COUNT = 5;
        String caas_app_fold_id = "caas_app_fold_id";
    }

    String FRAMEWORK_DEFAULT_URL = "/V_BuyPage.do?type=small";

    String PLATFORM_CHOOSE = "1"; // 选择平台
    String KANBAN = "2"; // 看板
    int SHOW_BOARD = 1; // 显示看板
    int NO_SHOW = 0; // 不显示看板
}
