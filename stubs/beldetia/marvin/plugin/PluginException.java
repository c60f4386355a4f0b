// Stand-in for the host's plugin exception.
package beldetia.marvin.plugin;

public class PluginException extends Exception
{
    public PluginException(String message) {
        super(message);
    }
}
