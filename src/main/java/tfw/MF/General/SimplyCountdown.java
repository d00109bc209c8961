package tfw.MF.General;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import tfw.MF.Manager.Arena;

public class SimplyCountdown {

    private final Plugin plugin;
    private int countdownTimer;
    private Arena arena;
    private int timeOnClock;

    public SimplyCountdown(Plugin plugin, Arena a) {
    	arena = a;
        this.plugin = plugin;
        timeOnClock = 0;
    }
    
    public int timeLeft(){
    	return timeOnClock;
    }

    /**
     * Runs every 20 ticks with no initial delay, first with i equal to time. With time 3,
     * countDown gets 3, 2, 1, 0, and endTimer is called on the 0 tick. timeOnClock is set to i
     * before each tick, so a countdown that endTimer starts keeps its own time.
     */
    public void startCountdown(final int time) {
    	this.timeOnClock = time;
        countdownTimer = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()  {

            int i = time;

            public void run(){
            	timeOnClock = i;
            	arena.countDown(i, time);
                if(i <= 0){
                    //Countdown is finished
                	arena.endTimer();
                }
                i--;

            }

        }, 0L, 20L);

    }

    /**
     * Stops the task started by the latest startCountdown.
     */
    public void cancel(){
        Bukkit.getScheduler().cancelTask(countdownTimer);
    }

}
