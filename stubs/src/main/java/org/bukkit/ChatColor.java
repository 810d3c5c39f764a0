// Stand-in for the Bukkit server API: chat colour codes.
package org.bukkit;

public enum ChatColor
{
    RESET;

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    /**
     * Turns altColorChar into '§' wherever a colour or format code character follows it; any other
     * altColorChar is left alone.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++)
        {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0)
            {
                chars[i] = '§';
            }
        }
        return new String(chars);
    }

    @Override
    public String toString()
    {
        return "§r";
    }
}
