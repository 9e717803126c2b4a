package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 *     This is the base class for those variables who are
 * divided by their names.
 */
public class NamedItem
{
    /**
     * This value stores the name of
     * the variable.
     */
    protected String name;
    
    /**
     * This member is used to store
     * additional information for the
     * variable.
     */
    protected CellValue value;
    
    /**
     * Numeric index of the item.
     */
    protected int index;
    
    /**
     * Special string values recognized 
     * by NamedItem's methods as placeholder
     * names.
     */
    private static final String[] knownNames;
    
    static
    {
        // Decodes the packed, XOR-masked names; every chunk after the first is preceded by its length.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0002';
        int pos = -1;
        
        while(true)
        {
            if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            pos ++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            
            do
            {
                int mask;
                
                switch(i % 7)
                {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 79;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 11;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                
                chars[i] = (char)(chars[i] ^ (39 ^ mask));
                i ++;
            }
            while(i < chars.length);
            
            decoded[count ++] = new String(chars).intern();
            
            if((pos += chunkLength) >= packedLength)
            {
                break;
            }
            
            chunkLength = packed.charAt(pos);
        }
        
        knownNames = decoded;
    }
    
    /**
     * Default constructor
     */
    public NamedItem()
    {
        setName(null);
        value = new CellValue();
    }
    
    /**
     * Copy constructor
     */
    public NamedItem(final NamedItem copy)
    {
        setName(copy.name);
        value = new CellValue(copy.value);
    }
    
    /**
     * This constructor creates a named item with
     * 		the name 'name' and an empty value.
     */
    public NamedItem(final String name)
    {
        setName(name);
        value = new CellValue();
    }
    
    /**
     * This constructor creates a named item with
     *      the name 'name' and the single value 'value'.
     */
    public NamedItem(final String name, final double value)
    {
        setName(name);
        this.value = new CellValue(value);
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(final String name)
    {
        this.name = name;
    }
    
   /**
    * This method sets the value stored
    *      within this item.
    */
    public void setValue(CellValue value)
    {
        if(CharClass.getState() != null)
        {
            if(value == null)
            {
                value = new CellValue();
            }
            
            this.value = value;
        }
    }
    
    /**
     *      This method returns the value
     * stored within this item.
     */
    public CellValue getValue()
    {
        return value;
    }
    
    /**
     * This method tests if specified NamedItem is a placeholder.
     * 
     * In fact, it recognizes the 'known' special values of name. 
     */
    public static boolean isPlaceholder(final NamedItem item)
    {
        int[] state = CharClass.getState();
        String[] names = knownNames;
        
        if(state == null)
        {
            return(names[0].equals(item.name));
        }
        
        return (names[0].equals(item.name))||
               ("".equals(item.name))||
               (names[2].equals(item.name))||
               (names[1].equals(item.name));
    }
    
    /**
     *      This method returns the index of the NamedItem
     *  within 'list' which has the name 'name'. If none such item
     *      was found within the list, the function will return -1.
     */
    public static int indexOfName(final String name, final Vector list)
    {
        int index = 0;
        
        Enumeration elemEnum = list.elements();
        int[] state = CharClass.getState();
        
        while((state == null) || elemEnum.hasMoreElements())
        {
            NamedItem item = (NamedItem)elemEnum.nextElement();
            boolean matches = item.name != null && item.name.equals(name);
            
            if(state == null)
            {
                return(matches ? 1 : 0);
            }
            
            if(matches)
            {
                return(index);
            }
            
            index ++;
        }
        
        return(-1);
    }
    
    /**
     * This method tests if there's an element in 'list' with name 'name'.
     *     If such element was found, it will be returned, otherwise
     * 'null' will be returned.
     */
    public static NamedItem findByName(final String name, final Vector list)
    {
        int[] state = CharClass.getState();
        Enumeration elemEnum = list.elements();
        boolean skipCheck = (state == null);
        
        while(skipCheck || elemEnum.hasMoreElements())
        {
            skipCheck = false;
            
            NamedItem item = (NamedItem)elemEnum.nextElement();
                
            if(item.name != null && item.name.equals(name))
            {
                return(item);
            }
        }
        
        return(null);
    }
    
    /**
     * This method can be used to removed the NamedItem objects 
     * which contain special values for the 'name' member. The 
     * passed list must contain only NamedItem instances.
     */
    public static void removePlaceholders(final Vector list)
    {
    	int[] state = CharClass.getState();
    	int index = 0;
    	boolean skipCheck = (state == null);
    	
    	while(skipCheck || index < list.size())
    	{
    		skipCheck = false;
    		
    		NamedItem item = (NamedItem)list.get(index);
    		
    		if(state != null)
    		{
    			if(NamedItem.isPlaceholder(item))
    			{
    				list.remove(index --);
    			}
    		}
    		else
    		{
    			index --;
    		}
    		
    		index ++;
    	}
    }
    
    /**
     *     This method returns the string representation of this item.
     */
    @Override
    public String toString()
    {
        return(name + "" + value.toString());
    }
}
