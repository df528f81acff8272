package intelligent.dorletec.com.widget.indexbar;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Chinese text to pinyin, for sorting and searching names by their spelling.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of each Chinese character of text run together (other characters kept), e.g.
     * "张三" gives "zhangsan".
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(Pinyin.toPinyin(c));
        }
        return builder.toString().toLowerCase();
    }
}
