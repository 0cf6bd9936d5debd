package app.offline;

/**
 * delay doubles as the priority given to PriorityExecutor. enabled carries trackUrl's
 * shouldBaseUrl flag. trackUrl starts retryCount at 1.
 */
public class TrackerTask {

	public int delay;
	public int retryCount;
	public String url;
	public boolean enabled = true;
    
	public TrackerTask(String url, int delay, int retryCount) {
		this.url = url;
		this.delay = delay;
		this.retryCount = retryCount;
	}
	
	/**
	 * @return the delay
	 */
	public int getDelay() {
		return delay;
	}
	/**
	 * @param delay the delay to set
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	/**
	 * @return the retryCount
	 */
	public int getRetryCount() {
		return retryCount;
	}
	/**
	 * @param retryCount the retryCount to set
	 */
	public TrackerTask setRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	
	public boolean isEnabled(){
		return this.enabled;
	}
}
