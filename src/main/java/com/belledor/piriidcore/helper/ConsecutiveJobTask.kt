/*
 * Debounces values: each update cancels the pending timer task, merges the new value into the
 * stored one via onUpdate, and schedules onRun with the result after debounce milliseconds;
 * construction schedules startValue.
 */
package com.belledor.piriidcore.helper

import java.util.Timer
import java.util.TimerTask

class ConsecutiveJobTask<T>(
    startValue: T,
    private val debounce: Long,
    private val onRun: (value: T) -> Unit,
    private val onUpdate: (previousValue: T, value: T) -> T
) {
    private val timer: Timer
    private var task: TimerTask
    private var value: T

    init {
        // A daemon thread, so a pending or idle timer does not keep the process alive.
        timer = Timer(true)
        task = createTask(startValue)
        value = startValue
        schedule(task)
    }

    fun updateValue(newValue: T) {
        this.task.cancel()
        // With a summing onUpdate and start 0, updates 1 then 2 within the debounce yield one run
        // with 3.
        this.value = onUpdate(this.value, newValue)
        this.task = createTask(this.value)
        this.schedule(this.task)
    }

    private fun createTask(storedValue: T): TimerTask {
        return object : TimerTask() {
            override fun run() {
                onRun(storedValue)
            }
        }
    }

    private fun schedule(task: TimerTask) {
        timer.schedule(task, this.debounce)
    }
}
