/*
 * A stand-in for the remote ZaldaRen query service, so that the library can be tried on this
 * machine. It is not the service: it answers /query_zip/, /query_ip/ and /query_person/ from the
 * small, made-up CSV files beside it (zips.csv, ips.csv, people.csv), whose header rows are the
 * element names that ZaldaRen reads. Start it from the project's root, on localhost only:
 *   java stubs/QueryService.java [port]
 */
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

public class QueryService {
	
	private static List<Map<String, String>> zips;
	private static List<Map<String, String>> ips;
	private static List<Map<String, String>> people;
	
	public static void main(String[] args) throws Exception {
		zips = read("zips.csv");
		ips = read("ips.csv");
		people = read("people.csv");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String response;
			try {
				response = answer(exchange.getRequestURI().getPath(), parameters(exchange.getRequestURI().getRawQuery()));
			} catch (Exception ex) {
				response = element("error", "ERROR: " + ex.getMessage());
			}
			byte[] bytes = ("<response>" + response + "</response>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("Query service stand-in on http://localhost:" + port);
	}
	
	/**
	 * Each row keeps the header's column order.
	 */
	private static List<Map<String, String>> read(String file) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("stubs", file));
		String[] header = lines.get(0).split(",");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty()) continue;
			String[] values = line.split(",", -1);
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i], values[i]);
			}
			rows.add(row);
		}
		return rows;
	}
	
	private static Map<String, String> parameters(String query) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (query == null) return parameters;
		for (String pair : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			parameters.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return parameters;
	}
	
	private static String parameter(Map<String, String> parameters, String name) {
		String value = parameters.get(name);
		if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing parameter " + name);
		return value;
	}
	
	private static String answer(String path, Map<String, String> parameters) {
		parameter(parameters, "API");
		String type = parameter(parameters, "type");
		if (path.equals("/query_zip/") && type.equals("lookup")) {
			return elements(zip(parameter(parameters, "zip")));
		}
		if (path.equals("/query_zip/") && type.equals("latitudeLongitude")) {
			double latitude = Double.parseDouble(parameter(parameters, "latitude"));
			double longitude = Double.parseDouble(parameter(parameters, "longitude"));
			return elements(zips.stream().min(Comparator.comparingDouble(zip -> miles(zip, latitude, longitude))).get());
		}
		if (path.equals("/query_zip/") && type.equals("distance")) {
			return element("distance", Math.round(miles(zip(parameter(parameters, "zip1")), zip(parameter(parameters, "zip2")))));
		}
		if (path.equals("/query_zip/") && type.equals("zipsWithinDistance")) {
			Map<String, String> from = zip(parameter(parameters, "zip"));
			double distance = Double.parseDouble(parameter(parameters, "distance"));
			return element("zipsWithinDistance", zips.stream().filter(zip -> miles(from, zip) <= distance).map(zip -> zip.get("zipCode")).collect(Collectors.joining(",")));
		}
		if (path.equals("/query_ip/") && type.equals("ip")) {
			return ip(parameter(parameters, "ip"));
		}
		if (path.equals("/query_person/") && (type.equals("ip") || type.equals("zip") || type.equals("address"))) {
			return person(type, parameters);
		}
		throw new IllegalArgumentException("unknown query " + path + " of type " + type);
	}
	
	private static Map<String, String> zip(String zipCode) {
		for (Map<String, String> zip : zips) {
			if (zip.get("zipCode").equals(zipCode)) return zip;
		}
		throw new IllegalArgumentException("unknown zip " + zipCode);
	}
	
	private static double miles(Map<String, String> from, Map<String, String> to) {
		return miles(from, Double.parseDouble(to.get("latitude")), Double.parseDouble(to.get("longitude")));
	}
	
	/**
	 * Great-circle distance by the haversine formula, on a sphere of radius 3958.8 miles.
	 */
	private static double miles(Map<String, String> from, double latitude, double longitude) {
		double latitude1 = Math.toRadians(Double.parseDouble(from.get("latitude")));
		double latitude2 = Math.toRadians(latitude);
		double longitudeDelta = Math.toRadians(longitude - Double.parseDouble(from.get("longitude")));
		double h = Math.pow(Math.sin((latitude2 - latitude1) / 2), 2) + Math.cos(latitude1) * Math.cos(latitude2) * Math.pow(Math.sin(longitudeDelta / 2), 2);
		return 2 * 3958.8 * Math.asin(Math.sqrt(h));
	}
	
	/**
	 * The address as an unsigned 32-bit number, e.g. 192.0.2.7 gives 3221225991.
	 */
	private static long code(String address) {
		String[] parts = address.split("\\.");
		if (parts.length != 4) throw new IllegalArgumentException("not an IPv4 address: " + address);
		long code = 0;
		for (String part : parts) {
			code = code * 256 + Integer.parseInt(part);
		}
		return code;
	}
	
	private static String ip(String address) {
		long code = code(address);
		for (Map<String, String> network : ips) {
			String[] cidr = network.get("network").split("/");
			long mask = (0xFFFFFFFFL << (32 - Integer.parseInt(cidr[1]))) & 0xFFFFFFFFL;
			if ((code & mask) == (code(cidr[0]) & mask)) {
				return element("ipAddress", address) + element("ip_code", code) + elements(network);
			}
		}
		throw new IllegalArgumentException(address + " lies in no known network");
	}
	
	private static String fullStreet(Map<String, String> person) {
		return person.get("house") + " " + person.get("street") + " " + person.get("streetType");
	}
	
	/**
	 * The person's own elements come before <demographicData>, because ZaldaRen takes the first
	 * city, state, latitude and longitude in the body as the person's.
	 */
	private static String person(String type, Map<String, String> parameters) {
		List<String> words = Arrays.asList(parameter(parameters, "name").toLowerCase().split("\\s+"));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> person : people) {
			boolean where;
			if (type.equals("ip")) {
				where = person.get("ip").equals(parameter(parameters, "ip"));
			} else if (type.equals("zip")) {
				where = person.get("zipCode").equals(parameter(parameters, "zip"));
			} else {
				where = parameter(parameters, "address").toLowerCase().contains(fullStreet(person).toLowerCase());
			}
			if (where && Arrays.asList(person.get("name").toLowerCase().split(" ")).containsAll(words)) found.add(person);
		}
		if (found.isEmpty()) throw new IllegalArgumentException("nobody matches");
		
		StringBuilder response = new StringBuilder(element("numberOfResults", found.size()));
		for (Map<String, String> match : found) {
			response.append("<match>" + element("streetAddress", fullStreet(match)) + element("ID", match.get("ID")) + element("name", match.get("name")) + element("zip", match.get("zipCode")) + "</match>");
		}
		Map<String, String> first = found.get(0);
		for (Map<String, String> resident : people) {
			if (!fullStreet(resident).equals(fullStreet(first)) || !resident.get("zipCode").equals(first.get("zipCode"))) continue;
			String[] names = resident.get("name").split(" ");
			response.append("<residents>" + element("firstname", names[0]) + element("middlename", String.join(" ", Arrays.copyOfRange(names, 1, names.length - 1)))
					+ element("lastname", names[names.length - 1]) + element("gender", resident.get("gender")) + element("probability", resident.get("probability")) + "</residents>");
		}
		for (String phone : first.get("phones").split(" ")) {
			String[] parts = phone.split("-");
			response.append("<phones>" + element("fullPhone", phone) + element("areaCode", parts[0]) + element("exchange", parts[1]) + element("lineNumber", parts[2]) + "</phones>");
		}
		// Its numbers went out as <phones> blocks above, so they don't go out again.
		Map<String, String> own = new LinkedHashMap<String, String>(first);
		own.remove("phones");
		response.append(element("displayName", first.get("name")) + element("fullStreet", fullStreet(first)) + elements(own));
		response.append("<demographicData>" + elements(zip(first.get("zipCode"))) + "</demographicData>");
		return response.toString();
	}
	
	private static String elements(Map<String, String> row) {
		StringBuilder elements = new StringBuilder();
		for (Map.Entry<String, String> column : row.entrySet()) {
			elements.append(element(column.getKey(), column.getValue()));
		}
		return elements.toString();
	}
	
	private static String element(String name, Object value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}
	
}
