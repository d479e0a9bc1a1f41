package unnamed;

/** A page of the smart-view template search: the same answer as SearchTemplatesResponse (data.sample_cards, data.is_next_page). */
public class SearchResponse extends SearchTemplatesResponse {
}
