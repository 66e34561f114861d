// Stand-in for a MongoDB server: mongo-java-server with its in-memory backend, bound to localhost:27017.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        // Data is held only in memory and lost on exit, unlike MongoDB.
        new MongoServer(new MemoryBackend()).bind("localhost", 27017);
        Thread.currentThread().join();
    }
}
