/*
 * These tests check ConsecutiveJobTask's debounce with a 200 ms delay. Updates that arrive close
 * together are folded by the merge function into one value, and the job receives it once. The job
 * pushes each value into a blocking queue, so the tests can wait for it with a timeout.
 */
package com.belledor.piriidcore.helper;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ConsecutiveJobTaskTest {

    private final BlockingQueue<Object> runs = new LinkedBlockingQueue<>();

    private <T> ConsecutiveJobTask<T> task(T start, kotlin.jvm.functions.Function2<T, T, T> merge) {
        return new ConsecutiveJobTask<>(start, 200L, value -> {
            runs.add(value);
            return Unit.INSTANCE;
        }, merge);
    }

    @Test
    public void quickUpdatesMergeIntoOneRun() throws InterruptedException {
        // Summing gives 0+1+2+3 = 6, delivered as a single run. The later 500 ms poll returning
        // null shows that no second run followed.
        ConsecutiveJobTask<Integer> votes = task(0, (previous, value) -> previous + value);
        votes.updateValue(1);
        votes.updateValue(2);
        votes.updateValue(3);
        assertEquals(6, runs.poll(2, TimeUnit.SECONDS));
        assertNull(runs.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void startValueRunsWhenNothingFollows() throws InterruptedException {
        // No update is ever made, so the job still receives the start value "ilk" once the delay
        // passes.
        task("ilk", (previous, value) -> value);
        assertEquals("ilk", runs.poll(2, TimeUnit.SECONDS));
    }
}
