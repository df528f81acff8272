package intelligent.dorletec.com.demo;

/**
 * The page's "getData" request: its params object carries the API method and its arguments.
 */
public class Java4JSData {
    private Object params;

    public Object getParams() {
        return params;
    }
}
