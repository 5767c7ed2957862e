package org.elvelia.rttapplets.qgrapher;

import java.util.EventObject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graphfunction.engine.Value;

/**
 * Drives a Value with elapsed seconds on a background thread until it reaches stopTime, the smaller
 * of the synced graph's end and endTime.
 */
public class AnimateTrace implements ChangeListener, Runnable
{

	public static int STOPPED = 0;
	public static int PAUSED  = 1;
	public static int RUNNING = 2;
	public Value value = null;
	public volatile int status = STOPPED;
	GraphArea sync = null;
	QualGraphable syncGraph = null;
	Thread animate = null;
	double referenceTime = 0.0;
	long systemTime;
	double endTime = Double.POSITIVE_INFINITY;
	double stopTime;

	public AnimateTrace() {
		super();
	}

	public AnimateTrace(Value value) {
		this.value = value;
	}

	public void setEndTime(double time) {
		endTime = time;
	}
	
        public void setSyncGraph(QualGraphable qgraph) {
		syncGraph = qgraph;
		qgraph.addGraphableListener(new GraphableAdapter()
			{
				public void graphableChanged(EventObject e)
				{
					// Recompute the stop point whenever the graph changes. If getEnd() is NaN (no
					// handles), the comparison is false and stopTime falls back to endTime.
					double graphend = syncGraph.getEnd();
					if(graphend < endTime) {
						stopTime = graphend;
					} else {
						stopTime = endTime;
					}
				}
			});
	}

	public void syncToGraphArea(GraphArea ga)
	{
		if(sync != null) {
			sync.removeChangeListener(this);
		}
		sync = ga;
		ga.addChangeListener(this);
		setEndTime(sync.getUpperRightCornerWorld().getX());
	}

	public double getEndTime()
	{
		return endTime;
	}

	public void start()
	{
	        if(syncGraph != null) {
			double graphend = syncGraph.getEnd();
			if(graphend < endTime) {
				stopTime = graphend;
			} else {
				stopTime = endTime;
			}
		} else {
		  stopTime = endTime;
		}
		// A fresh play from STOPPED restarts at time 0. Resuming from PAUSED keeps referenceTime,
		// so playback continues where it paused. While RUNNING, nothing starts.
		if(status == STOPPED) {
			referenceTime = 0.0;
			animate = new Thread(this);
			animate.start();
		} else if(status != RUNNING) {
			if(status == PAUSED) {
				animate = new Thread(this);
				animate.start();	
			}
		}
	}

	public void pause()
	{
		if(status == RUNNING) {
			status = PAUSED;
		} else if(status == PAUSED) {
			start();
		}
	}

	public void stop()
	{
		status = STOPPED;
	}

	/**
	 * Synchronized, so a thread started on resume waits until the previous loop has exited.
	 */
	public synchronized void run()
	{
		double time = 0;
		if(value == null) return;
		systemTime = System.currentTimeMillis();
		status = RUNNING;
		while(status == RUNNING) {
			// Example: paused at 2.5 s, resumed for 1.2 s of wall-clock time, gives time = 3.7.
			time = referenceTime + (System.currentTimeMillis() - systemTime) / 1000.0;
			value.setValue(Math.min(time, stopTime));
			try {
				Thread.sleep(50);
			} catch (InterruptedException ie) {
				System.err.println("Sleep interrupted");
			}
			// Checked after setValue, which never writes past stopTime, so the last value is
			// stopTime itself.
			if(time > stopTime) {
				status = STOPPED;
			}
		}
		// Only a pause keeps the time to resume from; a Stop leaves the reset of a new Play alone.
		if(status == PAUSED) referenceTime = time;
	}

        // ChangeListener methods
        public void stateChanged(ChangeEvent e)
	{
		if(sync != null) {
		        // The end time follows the right edge of the visible world range.
		        setEndTime(sync.getUpperRightCornerWorld().getX());
		}
	}
}
