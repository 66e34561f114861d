/*
 * Runs the application against a real MongoDB under the integration profile, sending HTTP requests
 * through WebTestClient and checking both the responses and the stored documents. Before each test
 * the employee collection is dropped and reseeded with three documents, so every test starts from
 * the same data whatever the order. Write tests read back through the autowired repository to
 * confirm what was stored, and error tests check that a missing id or an empty collection yields
 * an error code inside a 200 body.
 */
package com.example.demo;

import com.example.demo.Repository.EmployeeRepository;
import com.example.demo.model.Employee;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.ReactiveMongoTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.reactive.function.BodyInserters;

import reactor.core.publisher.Flux;

/**
 * DEFINED_PORT starts the server on the configured port rather than a random one; baseUrl
 * hard-codes 8832, so that port must match the one the integration profile sets for
 * testSaveEmployee to reach the server.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, classes = {ReactiveWeb_ReactiveMongo_Webflux.class})
@ActiveProfiles("integration")
//Integrated with Mongo
public class EmployeeControllerIntegrationTest {
    @Autowired
    WebTestClient webTestClient;
    @Autowired
    EmployeeRepository employeeRepository;
    @Autowired
    ReactiveMongoTemplate mongoTemplate;
    private static final int port=8832;
    private static final String baseUrl="http://localhost:" +port;

    @Before
    public void resetEmployees() {
        // thenMany starts the saves only after the drop completes, and concatMap saves one
        // document at a time in list order; blockLast makes the setup wait until all three are
        // stored, otherwise a test could run against a partly seeded collection. The first
        // employee has a null id, so the store assigns one.
        mongoTemplate.dropCollection(Employee.class)
                .thenMany(Flux.just(new Employee(null, "Kasi", 12000L, null),
                        new Employee("5ebbfa934fffbf123cbdf233", "Rowan", 10000L, null),
                        new Employee("1", "Dena", 11000L, null)))
                .concatMap(employeeRepository::save)
                .blockLast();
    }

    @Test
    public void testSaveEmployee() {
        // Reuses the seeded id "1", so the later read checks the stored document was replaced with
        // the new name rather than left as seeded.
        final Employee employee = new Employee("1", "apple", 20000L, null);
        webTestClient
                .post().uri(baseUrl+"/employee")
                .body(BodyInserters.fromObject(employee))
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody()
                .jsonPath("$.id").isEqualTo("1");
        // Runs after the exchange has completed, so block() reads the document as the POST left
        // it.
        Assert.assertEquals("apple", employeeRepository.findById("1").block().getName());
    }

    @Test
    public void testGetEmployeeDetails() {
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .consumeWith((resp) -> {
                    // Indexes 0 and 1 assume the endpoint lists documents in the order the setup
                    // saved them.
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals("Kasi", resp.getResponseBody().get(0).getName());
                        Assert.assertEquals("Rowan", resp.getResponseBody().get(1).getName());
                        Assert.assertEquals("5ebbfa934fffbf123cbdf233", resp.getResponseBody().get(1).getId());
                    }
                });
    }
    @Test
    public void testGetEmployeeDetailsById() {


        this.webTestClient.get()
                .uri("/employee/5ebbfa934fffbf123cbdf233")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {

                        Assert.assertEquals( "Rowan", resp.getResponseBody().getName());
                        Assert.assertEquals("5ebbfa934fffbf123cbdf233", resp.getResponseBody().getId());
                    }
                });
    }
    @Test
    public void testGetEmployeeDetailsByIdErrorScenario() {


        // This id is shorter than every seeded one, so nothing matches and the body should hold
        // error E100 with the not-found message.
        this.webTestClient.get()
                .uri("/employee/5ebbfa934ff123cbdf233")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals( "E100",resp.getResponseBody().getError().getCode());
                        Assert.assertEquals("Employee NotFound With given ID", resp.getResponseBody().getError().getMessage());
                    }
                });
    }

    @Test
    public void getAll_UsingWebClientComponentTestCaseMockito(){

        // Three is the number of documents the setup seeds.
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .hasSize(3);
    }

    @Test
    public void testGetEmployeesWhenNoneStored() {
        // Drops the collection the setup just seeded, and block() ensures the drop finishes before
        // the request, so the endpoint sees no employees and is expected to return E111 as the
        // first element.
        mongoTemplate.dropCollection(Employee.class).block();
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectBody()
                .jsonPath("$[0].error.code").isEqualTo("E111");
    }

    @Test
    public void testDeleteEmployeeById() {
        // Deletes the seeded id "1"; the follow-up GET expecting E100 confirms the document is
        // gone.
        this.webTestClient.delete()
                .uri("/employee/1")
                .exchange()
                .expectStatus().isOk();
        this.webTestClient.get()
                .uri("/employee/1")
                .exchange()
                .expectBody()
                .jsonPath("$.error.code").isEqualTo("E100");
    }
}
