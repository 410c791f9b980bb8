/*
 * Static string helpers: counting one character, wrapping a long message into lines near a target
 * width, and swapping reserved characters in paths and collection names for escape sequences and
 * back. Each converter is a chain of String.replaceAll calls, so patterns are regexes and their
 * special characters are backslash-escaped. The two path converters are inverses, and their order
 * of steps keeps an escaped percent sign from being touched again.
 */
package dorvaza.util;

public class StringUtilities {
        
    public StringUtilities() {
    }
    
    /**
     * Counts matches by scanning from the last index down to 0; an empty string gives 0, and a
     * null text throws NullPointerException.
     */
    public static int ocurrencesOfChar(String text,char c)
    {
        char [] charactersArray = text.toCharArray();
        int res=0;
        int l = text.length();
        for (int i=l-1 ;i>=0;i--)
        {
            if( charactersArray[i]==c )
            {res++;
            }
        }
        return res;
    }
    
    /**
     * Wraps with the class defaults: 45 characters and a single space as the break point.
     */
    public static String getStringWithFormat(String msg)
    {
        return getStringWithFormat(msg, DEFAULT_SIZE, SEPERATOR);
    }
    public static String getStringWithFormat(String msg, int idealSize, String separate)
    {
        if(msg == null) return null;
        String stringWithFormat = new String();
        String stringToChange = msg.toString();
        int lenghtActual = stringToChange.length();
        int indexSpace = -1;
        // Each pass copies idealSize characters, then the rest up to the next separator, then a
        // line break, so a line is at least idealSize long and breaks only at a separator; e.g. 50
        // characters with a space at index 47 and size 45 give the first 47 characters, a break,
        // then the last 2.
        while(idealSize < lenghtActual)
        {
            stringWithFormat = stringWithFormat + stringToChange.substring(0, idealSize);
            stringToChange = stringToChange.substring(idealSize);
            indexSpace = stringToChange.indexOf(separate);
            // With no separator left the loop stops, and the whole remainder is appended unbroken
            // after the loop.
            if(indexSpace < 0) break;
            stringWithFormat = stringWithFormat + stringToChange.substring(0, indexSpace);
            // A two-character line separator contributes only its second character, so the break
            // added is always a single character.
            if(Constants.LINE_SEPARATOR.length() == 2)
                stringWithFormat = stringWithFormat + Constants.LINE_SEPARATOR.substring(1);
            else
                stringWithFormat = stringWithFormat + Constants.LINE_SEPARATOR;
            // Skips exactly one character past the separator, which matches the one-character
            // default separator.
            stringToChange = stringToChange.substring( (indexSpace + 1) );
            lenghtActual = stringToChange.length();
        }
        stringWithFormat = stringWithFormat + stringToChange.substring(0, stringToChange.length());
        return stringWithFormat;
    }
    
    /**
     * Returns null for null; otherwise replaces percent, space, parentheses, braces, square
     * brackets, ampersand and some accented letters with fixed escape sequences.
     */
    public static String convertToExistPathURL(String path)
    {
        if(path == null) return null;
        String strConvert = path;
        // Percent is escaped first so that the percent signs introduced by the later replacements
        // are not escaped again.
        strConvert = strConvert.replaceAll("\\%", "%25");//esto debe ser lo primero.
        strConvert = strConvert.replaceAll(" ", "%20");
        strConvert = strConvert.replaceAll("\\(", "%28");
        strConvert = strConvert.replaceAll("\\)", "%29");
        strConvert = strConvert.replaceAll("\\{", "%7B");
        strConvert = strConvert.replaceAll("\\}", "%7D");
        strConvert = strConvert.replaceAll("\\[", "%5B");
        strConvert = strConvert.replaceAll("\\]", "%5D");
        // The ampersand becomes an XML entity rather than a percent sequence;
        // convertToPathURLFromExist maps it back.
        strConvert = strConvert.replaceAll("\\&", "&amp;");
        strConvert = strConvert.replaceAll("ñ", "%C3%B1");
        strConvert = strConvert.replaceAll("í", "%C3%AD");
        strConvert = strConvert.replaceAll("ú", "%C3%BA");
        strConvert = strConvert.replaceAll("é", "%C3%A9");
        strConvert = strConvert.replaceAll("á", "%C3%A1");
        strConvert = strConvert.replaceAll("ó", "%C3%B3");
        
        return strConvert;
    }
    
    public static String convertToPathURLFromExist(String path)
    {
        if(path == null) return null;
        
        String strConvert = path;
        // In these replacement strings a backslash makes the next character literal, so each step
        // restores the bare character.
        strConvert = strConvert.replaceAll("%20", " ");
        strConvert = strConvert.replaceAll("%28", "\\(");
        strConvert = strConvert.replaceAll("%29", "\\)");
        strConvert = strConvert.replaceAll("%7B", "\\{");
        strConvert = strConvert.replaceAll("%7D", "\\}");
        strConvert = strConvert.replaceAll("%5B", "\\[");
        strConvert = strConvert.replaceAll("%5D", "\\]");
        strConvert = strConvert.replaceAll("&amp;", "\\&");
        strConvert = strConvert.replaceAll("%C3%B1", "ñ");
        strConvert = strConvert.replaceAll("%C3%AD", "í");
        strConvert = strConvert.replaceAll("%C3%BA", "ú");
        strConvert = strConvert.replaceAll("%C3%A9", "é");
        strConvert = strConvert.replaceAll("%C3%A1", "á");
        strConvert = strConvert.replaceAll("%C3%B3", "ó");
        // Percent is restored last, so an escaped literal such as %2520 comes back as %20 instead
        // of being turned into a space.
        strConvert = strConvert.replaceAll("%25", "\\%"); // esto debe ser lo último.
        return strConvert;
    }
    
    /**
     * Escapes only parentheses and square brackets; unlike the path converters there is no null
     * check, so the argument must be non-null.
     */
    public static String convertToExistForResource(String resourceName)
    {
        String strConvert = resourceName;
        strConvert = strConvert.replaceAll("\\(", "%28");
        strConvert = strConvert.replaceAll("\\)", "%29");
        strConvert = strConvert.replaceAll("\\[", "%5B");
        strConvert = strConvert.replaceAll("\\]", "%5D");
        return strConvert;
    }
    
    /**
     * Escapes square brackets only; the argument must be non-null.
     */
    public static String convertToExistForGetCollection(String collectionUri)
    {
        String strConvert = collectionUri;
        strConvert = strConvert.replaceAll("\\[", "%5B");
        strConvert = strConvert.replaceAll("\\]", "%5D");
        return strConvert;
    }
    
    /**
     * Escapes parentheses only; the argument must be non-null.
     */
    public static String convertToExistForCreateCollection(String collectionUri)
    {
        String strConvert = collectionUri;
        strConvert = strConvert.replaceAll("\\(", "%28");
        strConvert = strConvert.replaceAll("\\)", "%29");
        return strConvert;
    }
    
    /**
     * Defaults used by the one-argument wrapper; they are static but not final.
     */
    private static int DEFAULT_SIZE = 45;
    private static String SEPERATOR = " ";
  
}
