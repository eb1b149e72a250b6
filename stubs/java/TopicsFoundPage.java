/*
 * Stand-in for the page script that calls TopicsFound.ShowTopics, which javaws cannot run: once
 * started, it calls ShowTopics with its own parameters "topics" (tab-separated title and file
 * pairs) and "target".
 */
import com.ff.tpcfnd.TopicsFound;

public class TopicsFoundPage extends TopicsFound
{
	public void start()
	{
		super.start();
		ShowTopics(getParameter("topics"), getParameter("target"));
	}
}
