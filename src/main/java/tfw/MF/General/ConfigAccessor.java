package tfw.MF.General;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One YAML file in the plugin's data folder. It is read on the first getConfig, and again on
 * reloadConfig; a file that is not there yet reads as empty and is made by the first save.
 */
public class ConfigAccessor {
	private final File configFile;
	private FileConfiguration fileConfiguration;
	
	public ConfigAccessor(Plugin plugin, String fileName){
		configFile = new File(plugin.getDataFolder(), fileName);
	}
	
	public void reloadConfig(){
		fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
	}
	
	public FileConfiguration getConfig(){
		if(fileConfiguration == null){
			reloadConfig();
		}
		return fileConfiguration;
	}
	
	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
