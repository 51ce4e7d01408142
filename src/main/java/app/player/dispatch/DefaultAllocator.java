/*
 * Pools fixed 65536-byte blocks wrapped in Allocation objects. allocate pops a pooled block or
 * creates a new one, release pushes the blocks of a node chain back onto the pool, and trim
 * discards pooled blocks beyond what targetBufferSize needs. allocatedCount counts blocks handed
 * out. availableCount is the depth of the availableAllocations stack. Every public method
 * synchronizes on the instance.
 */
package app.player.dispatch;

import app.util.Util;

import java.util.Arrays;
import java.util.Objects;

import media.AllocationNode;

public final class DefaultAllocator {

    public final boolean trimOnReset;
    public final int individualAllocationSize;
    public int allocatedCount;
    public int availableCount;

    public int targetBufferSize;
    public Allocation[] availableAllocations;

    /**
     * Constructs a DefaultAllocator.
     */
    public DefaultAllocator() {
        this.trimOnReset = true;
        this.individualAllocationSize = 65536;
        this.availableCount = 0;
        this.availableAllocations = new Allocation[100];
    }

    public synchronized Allocation allocate() {
        Allocation allocation;
        allocatedCount++;
        if (availableCount > 0) {
            // Pops the top of the stack; the slot is then nulled so the pool holds no reference to
            // a block in use.
            allocation = availableAllocations[--availableCount];
            Objects.requireNonNull(allocation);
            availableAllocations[availableCount] = null;
        } else {
            allocation = new Allocation(new byte[individualAllocationSize], 0);
            int totalCapacity = allocatedCount;
            int currentArrayLength = availableAllocations.length;
            // Grows the stack once outstanding blocks exceed its length, so releasing them all
            // still fits; for example, the 101st block out with length 100 doubles it to 200.
            if (totalCapacity > currentArrayLength) {
                availableAllocations = Arrays.copyOf(availableAllocations, currentArrayLength * 2);
            }
        }
        return allocation;
    }

    public synchronized void release(AllocationNode allocationNode) {
        while (allocationNode != null) {
            Allocation[] allocations = availableAllocations;
            int index = availableCount;
            availableCount = index + 1;
            Allocation allocation = (Allocation) allocationNode.allocation;
            Objects.requireNonNull(allocation);
            allocations[index] = allocation;
            allocatedCount--;
            AllocationNode next = (AllocationNode) allocationNode.next;
            if (next != null) {
                Allocation nextAlloc = (Allocation) next.allocation;
                // A following node with a null allocation ends the walk, the same as a null next.
                if (nextAlloc == null) {
                    next = null;
                }
            }
            allocationNode = next;
        }
        // Wakes any threads waiting on this allocator's monitor.
        notifyAll();
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        // Only a smaller target trims; a larger one is just recorded.
        boolean trimRequired = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (trimRequired) {
            trim();
        }
    }

    public synchronized void trim() {
        // Keeps only the blocks the target still needs beyond those handed out: target 200000
        // gives ceil(200000/65536)=4, minus 1 allocated leaves 3, so 5 pooled shrink to 3.
        int targetAllocationCount = Math.max(0, Util.ceilDivide(targetBufferSize, individualAllocationSize) - allocatedCount);
        if (targetAllocationCount >= availableCount) {
            return;
        }
        Arrays.fill(availableAllocations, targetAllocationCount, availableCount, null);
        availableCount = targetAllocationCount;
    }
}
