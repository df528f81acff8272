package intelligent.dorletec.com.demo;

/**
 * The page's "drawView" request: which view to change, its text and background colour.
 */
public class Java4JSData4View {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String viewName;
        private String text;
        private String background;

        public String getViewName() {
            return viewName;
        }

        public String getText() {
            return text;
        }

        public String getBackground() {
            return background;
        }
    }
}
